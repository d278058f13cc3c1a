/*
 * Chooses between two view-binding layouts by the device's smallest screen width, and applies the
 * app language stored in MainViewModel to the activity's resources. onCreate applies the language
 * first, then creates one binding and sets it as content. onResume applies the language again.
 * Back presses go through an optional listener that fragments can register.
 */
package com.brarenex.app.presentation.base

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.brarenex.app.presentation.vm.MainViewModel
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class ResponsiveBaseActivity<NormalBinding : ViewBinding, SmallBinding : ViewBinding> :
    AppCompatActivity() {
    /**
     * Activity-scoped instance; fragments built on ResponsiveBaseFragment get this same instance
     * through sharedViewModel.
     */
    val mainViewModel: MainViewModel by viewModel()
    /**
     * After onCreate exactly one of bindingNormal and bindingSmall is non-null, so subclasses must
     * check which one was chosen before using it.
     */
    var bindingNormal: NormalBinding? = null
        private set
    var bindingSmall: SmallBinding? = null
        private set
    private var onBackListener: (() -> Boolean)? = null

    override fun onResume() {
        super.onResume()
        initAppLanguage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initAppLanguage()

        val w = resources.configuration.smallestScreenWidthDp

        // Screens up to 360dp wide get the compact layout
        if (w > 360) {
            bindingNormal = bindNormal()
            setContentView(bindingNormal!!.root)
        } else {
            bindingSmall = bindSmall()
            setContentView(bindingSmall!!.root)
        }
    }

    fun setOnBackListener(onBackListener: () -> Boolean) {
        this.onBackListener = onBackListener
    }

    override fun onBackPressed() {
        // The activity finishes only when the listener returns true. A false result, or no
        // listener at all, leaves the activity open, since super is never called.
        if(onBackListener?.invoke() == true) {
            finish()
        }
    }


    /**
     * On first run the device's default language is stored. After that, the stored language is
     * applied to this activity's resources whenever it is non-null.
     */
    private fun initAppLanguage() {
        mainViewModel.run {
            lifecycleScope.launch {
                // collect suspends until isFirstRun completes, so appLanguage is collected only
                // after that.
                isFirstRun.collect { isFirstRun ->
                    if (isFirstRun) {
                        val languageCode = Locale.getDefault().language
                        setAppLanguage(languageCode)
                    }
                }

                getAppLanguage().collect { lang ->
                    if (lang != null) {
                        changeActivityLanguage(lang)
                    }
                }
            }
        }
    }

    abstract fun bindNormal(): NormalBinding
    abstract fun bindSmall(): SmallBinding

    /**
     * Sets the JVM default locale and the configuration's locale, then pushes the changed
     * configuration into the activity's resources so later resource lookups use it.
     */
    private fun changeActivityLanguage(languageCode: String) {
        val config: Configuration = resources.configuration
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        config.setLocale(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createConfigurationContext(config)
        }
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
