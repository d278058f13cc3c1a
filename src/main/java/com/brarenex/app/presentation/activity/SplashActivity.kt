/*
 * Shows the intro pager on launch and leaves for MainActivity as soon as a stored token is
 * non-empty, or once the user steps past the last intro tab. The base class supplies either a
 * normal or a small binding, and every UI method tries bindingNormal first, then does the same
 * work on bindingSmall if the normal one is null. The tab indicator's selected position is the
 * shared state: Start moves it forward by one, back moves it back by one, and picking a language
 * restarts the app.
 */
package com.brarenex.app.presentation.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.brarenex.app.databinding.ActivitySplashBinding
import com.brarenex.app.databinding.ActivitySplashSmallBinding
import com.brarenex.app.presentation.App
import com.brarenex.app.presentation.adapter.IntroPagerAdapter
import com.brarenex.app.presentation.base.ResponsiveBaseActivity
import com.brarenex.app.presentation.fragment.LanguagePickerBottomSheet
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class SplashActivity :
    ResponsiveBaseActivity<ActivitySplashBinding, ActivitySplashSmallBinding>() {

    override fun bindNormal() = ActivitySplashBinding.inflate(layoutInflater)

    override fun bindSmall() = ActivitySplashSmallBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkSession()
        initIntro()
        setOnClickListeners()
        setOnBackListener()
    }

    private fun checkSession() {
        // The collection runs for the activity's lifecycle and checks each emitted token, so a
        // token arriving later also opens the main screen; empty values are ignored.
        lifecycleScope.launch {
            mainViewModel.getToken().collect {
                if (it.isNotEmpty()) goToMainActivity()
            }
        }
    }

    fun goToMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // The splash and intro are done once the main screen opens; back doesn't return to them.
        finish()
    }

    private fun initIntro() {
        var isEnglishLanguage = false
        lifecycleScope.launch {
            mainViewModel.getAppLanguage().collect {
                isEnglishLanguage = it == "en"
            }
        }

        bindingNormal?.let {
            // Any language value other than "en" turns the pager upside down (180f), and the
            // adapter receives the same flag.
            it.pagerIntro.rotation = if (isEnglishLanguage) 0f else 180f
            it.pagerIntro.adapter = IntroPagerAdapter(isEnglishLanguage)
            // Linking the tabs to the pager keeps the selected tab in step with swipes, and that
            // selected position is what Start and back read and change.
            it.tabIntroIndicator.setupWithViewPager(it.pagerIntro)
            // A transparent ripple means tapping a tab shows no touch highlight.
            it.tabIntroIndicator.setTabRippleColorResource(android.R.color.transparent)
        } ?: run {
            bindingSmall?.let {
                it.pagerIntro.rotation = if (isEnglishLanguage) 0f else 180f
                it.pagerIntro.adapter = IntroPagerAdapter(isEnglishLanguage)
                it.tabIntroIndicator.setupWithViewPager(it.pagerIntro)
                it.tabIntroIndicator.setTabRippleColorResource(android.R.color.transparent)
            }
        }
    }

    private fun setOnClickListeners() {
        bindingNormal?.let {
            it.btnStart.setOnClickListener { goToNextStep() }
            it.layLanguage.setOnClickListener { showLanguagePicker() }
        } ?: run {
            bindingSmall?.let {
                it.btnStart.setOnClickListener { goToNextStep() }
                it.layLanguage.setOnClickListener { showLanguagePicker() }
            }
        }
    }

    private fun setOnBackListener() {
        setOnBackListener {
            // true lets the default back action run; false when back moved to the previous intro page
            var shouldHandleDefaultBack = false
            bindingNormal?.let {
                // For example, on tab 2 back selects tab 1 and returns false; on tab 0 it returns
                // true.
                if (it.tabIntroIndicator.selectedTabPosition > 0) {
                    it.tabIntroIndicator.selectTab(
                        it.tabIntroIndicator.getTabAt(
                            it.tabIntroIndicator.selectedTabPosition - 1
                        )
                    )
                } else {
                    shouldHandleDefaultBack = true
                }
            } ?: run {
                bindingSmall?.let {
                    if (it.tabIntroIndicator.selectedTabPosition > 0) {
                        it.tabIntroIndicator.selectTab(
                            it.tabIntroIndicator.getTabAt(
                                it.tabIntroIndicator.selectedTabPosition - 1
                            )
                        )
                    } else {
                        shouldHandleDefaultBack = true
                    }
                }
            }
            shouldHandleDefaultBack
        }
    }

    private fun goToNextStep() {
        bindingNormal?.let {
            // Positions 0 and 1 advance one tab, while position 2 or higher opens MainActivity.
            // For example, pressing Start on tab 1 selects tab 2, and the next press leaves.
            if (it.tabIntroIndicator.selectedTabPosition < 2) {
                it.tabIntroIndicator.selectTab(
                    it.tabIntroIndicator.getTabAt(
                        it.tabIntroIndicator.selectedTabPosition + 1
                    )
                )
            } else {
                goToMainActivity()
            }
        } ?: run {
            bindingSmall?.let {
                if (it.tabIntroIndicator.selectedTabPosition < 2) {
                    it.tabIntroIndicator.selectTab(
                        it.tabIntroIndicator.getTabAt(
                            it.tabIntroIndicator.selectedTabPosition + 1
                        )
                    )
                } else {
                    goToMainActivity()
                }
            }
        }
    }

    private fun showLanguagePicker() {
        val btmSheet = LanguagePickerBottomSheet().apply {
            // Any picked language triggers a full app restart through App, so the intro is rebuilt
            // with the new language instead of this screen updating itself.
            setOnLanguagePickedListener {
                (application as App).restartApp()
            }
        }
        btmSheet.show(
            supportFragmentManager,
            LanguagePickerBottomSheet.TAG
        )
    }

}
