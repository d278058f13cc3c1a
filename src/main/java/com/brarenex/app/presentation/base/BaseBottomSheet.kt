/*
 * Wraps each subclass's view-binding content in a shared bottom-sheet frame whose toggle image
 * dismisses the sheet, and applies the stored app language when the sheet is created. onCreate
 * starts the language setup through the activity-shared MainViewModel and sets the sheet style.
 * onCreateView then inflates the frame, asks the subclass for its binding through bindView and
 * appends that content to the frame. binding is only set once onCreateView has run.
 */
package com.brarenex.app.presentation.base

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.brarenex.app.R
import com.brarenex.app.databinding.BottomSheetBaseBinding
import com.brarenex.app.presentation.vm.MainViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

abstract class BaseBottomSheet<VB : ViewBinding> : BottomSheetDialogFragment() {

    lateinit var binding: VB

    private lateinit var bottomSheetBinding: BottomSheetBaseBinding

    val mainViewModel: MainViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAppLanguage()
        // setStyle has to run before the dialog is built, and onCreate comes before
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bottomSheetBinding = BottomSheetBaseBinding.inflate(inflater, container, false)
        bottomSheetBinding.imgToggle.setOnClickListener { dismiss() }
        val layoutRoot: LinearLayoutCompat = bottomSheetBinding.root
        binding = bindView()
        // Place the subclass content below the sheet's toggle header
        val contentRoot = binding.root
        // removeView does nothing when contentRoot is not a child of layoutRoot; if it is,
        // detaching it first keeps addView from failing on a view that already has a parent, and
        // re-adding puts it last.
        layoutRoot.removeView(contentRoot)
        layoutRoot.addView(contentRoot)
        return bottomSheetBinding.root
    }

    private fun initAppLanguage() {
        with(mainViewModel) {
            lifecycleScope.launch {
                isFirstRun.collect {
                    // On first run the device locale's language code, such as "en", becomes the
                    // stored app language.
                    if (it) {
                        val language = Locale.getDefault().language
                        setAppLanguage(language)
                    }
                }
                getAppLanguage().collect {
                    // A null code leaves the current configuration unchanged.
                    it?.let {
                        changeActivityLanguage(it)
                    }
                }
            }
        }
    }

    fun changeActivityLanguage(languageCode: String) {
        val config: Configuration = resources.configuration
        val locale = Locale(languageCode)
        // Locale.setDefault changes the default for the whole process, so later Locale.getDefault
        // calls return this locale.
        Locale.setDefault(locale)
        config.setLocale(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requireActivity().createConfigurationContext(config)
        }
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    abstract fun bindView(): VB
}
