/*
 * Base activity for view-binding screens: onCreate starts the app-language setup, then builds the
 * binding from the subclass's bindView and sets its root as the content view. The language setup
 * also reruns on every onResume. It starts a coroutine on the lifecycle scope that reads
 * MainViewModel's flows and applies the stored language code to this activity's resources. Screens
 * can register a back handler that decides whether a back press finishes the activity.
 */
package com.brarenex.app.presentation.base

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.brarenex.app.presentation.vm.MainViewModel
import java.util.Locale
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseActivity<VB : ViewBinding>: AppCompatActivity() {
    /**
     * Set only in onCreate from bindView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    private val fragmentManager by lazy { supportFragmentManager }
    /**
     * Return true to finish the activity; when unset or returning false, a back press does nothing
     * here.
     */
    private var onBackListener: (() -> Boolean)? = null

    abstract fun bindView(): VB

    /**
     * Koin's lazy delegate, resolved on first access and scoped to this activity.
     */
    val mainViewModel by viewModel<MainViewModel>()

    override fun onResume() {
        super.onResume()
        initAppLanguage()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initAppLanguage()
        this.binding = bindView()
        setContentView(this.binding.root)
    }



    override fun onBackPressed() {
        if (onBackListener?.invoke() == true) finish()
    }


    private fun initAppLanguage() = mainViewModel.run {
        lifecycleScope.launch {
            isFirstRun.collect {
                // On first run, stores the device locale's language code, e.g. "en", as the app
                // language.
                if (it) setAppLanguage(Locale.getDefault().language)
            }
            // Reached only after the isFirstRun collection returns; every non-null code emitted is
            // applied.
            getAppLanguage().collect { lang ->
                if (lang!=null) {
                    changeActivityLanguage(lang)
                }
            }
        }
    }


    fun setOnBackListener(onBackListener: () -> Boolean) {
        this.onBackListener = onBackListener
    }



    fun changeActivityLanguage(languageCode: String) {
        val conf = resources.configuration
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        conf.setLocale(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) createConfigurationContext(conf)

        // Updates this activity's resources in place, so later lookups use the new locale; views
        // already inflated keep their text.
        resources.updateConfiguration(conf, resources.displayMetrics)


    }
}
