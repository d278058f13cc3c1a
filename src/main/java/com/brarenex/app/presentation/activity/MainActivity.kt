/*
 * Hosts the main screen, using a normal or small layout binding, and turns navigation requests
 * from mainViewModel into fragment transactions and activity starts. onCreate registers all
 * observers and handlers, then collects the token flow, which sends each value to the login screen
 * when empty and to the dashboard otherwise. A second, bottom-bar container is shown and filled
 * with a tagged, back-stacked fragment, then hidden and popped by that tag. A scroll listener
 * installed on the view model slides this container down or back up. The activity also shows
 * update dialogs, opens an add-order sheet for an incoming link or shared text, and opens the
 * support link.
 */
package com.brarenex.app.presentation.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.brarenex.app.R
import com.brarenex.app.databinding.ActivityMainBinding
import com.brarenex.app.databinding.ActivityMainSmallBinding
import com.brarenex.app.databinding.DialogUpdateAppBinding
import com.brarenex.app.presentation.base.ResponsiveBaseActivity
import com.brarenex.app.presentation.component.CustomScrollListener
import com.brarenex.app.presentation.extension.gone
import com.brarenex.app.presentation.extension.visible
import com.brarenex.app.presentation.fragment.DashboardFragment
import com.brarenex.app.presentation.fragment.LoginFragment
import com.brarenex.app.presentation.fragment.addorder.AddOrderFragment
import com.brarenex.app.presentation.action.AppUpdateAction
import kotlinx.coroutines.launch

class MainActivity : ResponsiveBaseActivity<ActivityMainBinding, ActivityMainSmallBinding>() {

    override fun bindNormal() = ActivityMainBinding.inflate(layoutInflater)
    override fun bindSmall() = ActivityMainSmallBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkForUpdate()
        observeActivityHandler()
        observeFragmentHandler()
        observeBottomBarFragmentHandler()
        observeBottomBarFragmentCloser()
        observeBottomBarFragmentListener()
        handleDeeplink()
        initSupportButton()
        // The token flow is collected for as long as the lifecycle scope lives, and each emission
        // replaces the main fragment, so a token that later becomes empty brings the login screen
        // back.
        lifecycleScope.launch {
            mainViewModel.getToken().collect { token ->
                if (token.isNotEmpty()) {
                    goToDashboard()
                } else {
                    goToLogin()
                }
            }
        }
    }

    private fun observeFragmentHandler() {
        // Null values are skipped, so posting null to this LiveData does nothing.
        mainViewModel.fragmentHandlerLiveData.observe(this) { destFragment ->
            destFragment?.also {
                supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    // The normal binding is tried first and the small one only when bindingNormal
                    // is null, so the fragment goes into a single container.
                    bindingNormal?.also {
                        replace(it.mainFragmentContainer.id, destFragment)
                    } ?: bindingSmall?.also {
                        replace(it.mainFragmentContainer.id, destFragment)
                    }
                }
            }
        }
    }

    private fun observeActivityHandler() {
        // pair.first is the activity class to start, and pair.second holds optional extras that
        // are copied into the intent only when non-null.
        mainViewModel.activityHandlerLiveData.observe(this) { pair ->
            val intent = Intent(this, pair.first).apply {
                pair.second?.also { putExtras(it) }
            }
            startActivity(intent)
        }
    }

    private fun observeBottomBarFragmentHandler() {
        // Each value is destructured into the fragment and its tag, and the container is made
        // visible in the same step as the replace.
        mainViewModel.bottomBarFragmentHandlerLiveData.observe(this) { (fragment, tag) ->
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                bindingNormal?.also {
                    it.bottomBarFragmentContainer.visible()
                    replace(it.bottomBarFragmentContainer.id, fragment, tag)
                } ?: bindingSmall?.also {
                    it.bottomBarFragmentContainer.visible()
                    replace(it.bottomBarFragmentContainer.id, fragment, tag)
                }
                // An entry under the tag, which the closer pops to remove the fragment.
                addToBackStack(tag)
            }
        }
    }

    private fun observeBottomBarFragmentCloser() {
        mainViewModel.bottomBarFragmentCloserLiveData.observe(this) { fragment ->
            fragment?.also {
                // A fragment without a tag is ignored, because the pop looks up its back-stack
                // entry by tag. POP_BACK_STACK_INCLUSIVE removes that entry and any entries above
                // it.
                fragment.tag?.let { tag ->
                    bindingNormal?.bottomBarFragmentContainer?.gone()
                    bindingSmall?.bottomBarFragmentContainer?.gone()
                    supportFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
        }
    }

    /**
     * Converts dp to pixels, so at density 2.0 an input of 420 gives 840.
     */
    fun dpToPx(dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }
    private fun observeBottomBarFragmentListener() {
        // isOrderPageScrollCheck works as a one-shot latch: each scroll-up or scroll-down can move
        // the container only once, and onScrollEnded sets the latch again. Only the normal layout
        // is moved; with the small layout the callbacks just log.
        mainViewModel.bottomBarFragmentScrollListener = object : CustomScrollListener.OnListScrollListener {
            override fun onScrollUp() {
                if (bindingNormal?.bottomBarFragmentContainer != null) {
                    val params = bindingNormal?.bottomBarFragmentContainer!!.layoutParams as ConstraintLayout.LayoutParams
                    val currentTopMargin = params.topMargin
                    // Scrolling up brings a lowered container back to the top, for example from a
                    // top margin of 840 px to 0. A container already at 0 is left as it is, and
                    // the latch stays set.
                    if (mainViewModel.isOrderPageScrollCheck && currentTopMargin > 0) {
                        val finalParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT
                        )
                        finalParams.setMargins(0, 0, 0, 0)
                        bindingNormal?.bottomBarFragmentContainer!!.layoutParams = finalParams
                        mainViewModel.isOrderPageScrollCheck = false
                    }
                }
                Log.e("Tag", "MainActivityScroll_onScrollUp")
            }

            override fun onScrollDown() {
                if (bindingNormal?.bottomBarFragmentContainer != null) {
                    val params = bindingNormal?.bottomBarFragmentContainer!!.layoutParams as ConstraintLayout.LayoutParams
                    val currentTopMargin = params.topMargin
                    // Scrolling down while the container sits at the top pushes it down by
                    // dpToPx(420).
                    if (mainViewModel.isOrderPageScrollCheck && currentTopMargin == 0) {
                        val finalParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT
                        )
                        val margin = dpToPx(420)
                        finalParams.setMargins(0, margin, 0, 0)
                        bindingNormal?.bottomBarFragmentContainer!!.layoutParams = finalParams
                        // Force layout refresh
                        bindingNormal?.bottomBarFragmentContainer!!.requestLayout()
                        mainViewModel.isOrderPageScrollCheck = false
                    }
                }
                Log.e("Tag", "MainActivityScroll_onScrollDown")
            }

            // Setting the latch again here lets the next scroll-up or scroll-down move the
            // container once more.
            override fun onScrollEnded(isScrollToTop: Boolean) {
                Log.e("Tag", "MainActivityScroll_onScrollEnded + isScrollToTop")
                mainViewModel.isOrderPageScrollCheck = true

            }
        }
    }

    /**
     * Each call builds a new fragment instance, which the fragment observer then puts into the
     * main container.
     */
    internal fun goToLogin() {
        mainViewModel.goToFragment(LoginFragment())
    }

    internal fun goToDashboard() {
        mainViewModel.goToFragment(DashboardFragment())
    }

    private fun checkForUpdate() {
        lifecycleScope.launch {
            // A forced update opens the dialog without the remind-later option, a normal update
            // opens it with that option, and a failure is only logged when it carries a message.
            mainViewModel.checkForUpdate().collect { action ->
                when (action) {
                    is AppUpdateAction.ShowForceUpdateDialog -> {
                        showUpdateDialog(action.downloadUrl, true)
                    }
                    is AppUpdateAction.ShowNormalUpdateDialog -> {
                        showUpdateDialog(action.downloadLink)
                    }
                    is AppUpdateAction.Failed -> {
                        action.errorMessage?.also { Log.d("app_update_failed", it) }
                    }
                }
            }
        }
    }

    /**
     * A forced dialog cannot be cancelled with back or an outside tap. Its remind-later button is
     * hidden after show(), so the user can only dismiss it through the update button.
     */
    internal fun showUpdateDialog(
        downloadUrl: String,
        isForce: Boolean = false
    ) {
        val dBinding = DialogUpdateAppBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(this)
            .setView(dBinding.root).setCancelable(!isForce)
        val updateDialog = builder.create()
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        updateDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        updateDialog.show()
        if (isForce) {
            dBinding.btnRemindLater.gone()
        }
        dBinding.btnRemindLater.setOnClickListener {
            updateDialog.cancel()
        }
        // The dialog is cancelled before the download URL is handed to whichever app handles
        // ACTION_VIEW for that URI.
        dBinding.btnUpdate.setOnClickListener {
            updateDialog.cancel()
            val intent = Intent(Intent.ACTION_VIEW, downloadUrl.toUri())
            startActivity(intent)
        }
    }

    private fun handleDeeplink() {
        // Link comes either from the intent data or from shared text
        val link = intent?.data?.toString()?: intent?.getStringExtra(Intent.EXTRA_TEXT)
        link?.also {
            // The "add_order" tag becomes the back-stack entry name that the closer observer pops.
            mainViewModel.openBottomBar(
                AddOrderFragment.getInstance(
                deeplink = it), "add_order"
            )
        }
    }

    /**
     * The icon and click handler are set on whichever binding exists, trying the normal binding
     * first. A tap opens the support link with ACTION_VIEW.
     */
    private fun initSupportButton() {
        bindingNormal?.btnSupport?.also {
            it.setIconRes(R.drawable.ic_support)
            it.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, "https://wa.me/+15555550100".toUri()))
            }
        } ?: bindingSmall?.btnSupport?.also {
            it.setIconRes(R.drawable.ic_support)
            it.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, "https://wa.me/+15555550100".toUri()))
            }
        }
    }



}
