/*
 * A bottom sheet listing Persian and English. A pick saves the language code through the view
 * model and applies it to the activity when one is attached. It then notifies the registered
 * listener and dismisses itself.
 */
package com.brarenex.app.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.brarenex.app.R
import com.brarenex.app.databinding.BottomSheetLanguagePickerBinding
import com.brarenex.app.presentation.base.BaseBottomSheet
import com.brarenex.app.presentation.component.languagepicker.Language

class LanguagePickerBottomSheet: BaseBottomSheet<BottomSheetLanguagePickerBinding>() {

    /**
     * Only one listener is kept; a later setter call replaces the earlier one.
     */
    private var onLanguagePickedListener: (() -> Unit)? = null
    override fun bindView(): BottomSheetLanguagePickerBinding {
        return BottomSheetLanguagePickerBinding.inflate(LayoutInflater.from(context))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.addLanguage(Language(R.string.persian, R.drawable.ic_flag_ir, "fa"))
        binding.root.addLanguage(Language(R.string.english, R.drawable.ic_flag_uk, "en"))

        binding.root.setOnLanguageSelectedListener {
            mainViewModel.setAppLanguage(it.codeName)

            // The saved setting is stored either way; only the live activity update needs an
            // attached activity.
            if (activity != null) {
                changeActivityLanguage(it.codeName)
            }

            // Runs before this sheet's own dismiss. In the dashboard flow, the listener has
            // already dismissed this sheet.
            onLanguagePickedListener?.invoke()
            dismiss()
        }

    }

    fun setOnLanguagePickedListener(listener: () -> Unit){
        onLanguagePickedListener = listener
    }

    companion object{
        /**
         * Fragment tag used when the dashboard shows this sheet.
         */
        const val TAG = "ChooseLanguageBottomSheet"
    }

}
