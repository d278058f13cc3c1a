/*
 * A bottom sheet offering add funds, language change and logout. Each action dismisses the sheet.
 * Add funds asks the shared mainViewModel to open a web page built from the phone number. Language
 * opens a nested picker and restarts the app once a language is picked. Logout first asks for
 * confirmation in a dialog and then reports to the delegate.
 */
package com.brarenex.app.presentation.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.brarenex.app.R
import com.brarenex.app.databinding.BottomSheetDashboardMenuBinding
import com.brarenex.app.databinding.DialogExitAppBinding
import com.brarenex.app.presentation.App
import com.brarenex.app.presentation.base.BaseBottomSheet

/**
 * The default gives the no-argument constructor that the fragment manager recreates the sheet with
 * (after a rotation or a restored process); MainActivity then puts a new dashboard in place of the
 * one holding it.
 */
class DashboardMenuBottomSheet(private val delegate: OnDashboardAction? = null) :
    BaseBottomSheet<BottomSheetDashboardMenuBinding>() {

    override fun bindView(): BottomSheetDashboardMenuBinding {
        return BottomSheetDashboardMenuBinding.inflate(LayoutInflater.from(context))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.txtAddFunds.setOnClickListener { onAddFundsClick() }
        binding.txtLanguage.setOnClickListener { onLanguageClick() }
        binding.txtLogout.setOnClickListener { onLogoutClick() }

    }

    private fun onAddFundsClick() {
        dismiss()

        // Requires a non-empty phone number: `!!` throws on null and substring(1) throws on an
        // empty string. The first character is dropped, so "X123" becomes "123".
        mainViewModel.openWebView(
            getString(
                R.string.url_add_funds,
                mainViewModel.getPhoneNumber()!!.substring(1)
            )
        )

    }

    private fun onLanguageClick() {
        // Shown on childFragmentManager so the picker is owned by this sheet.
        LanguagePickerBottomSheet().also {
            it.setOnLanguagePickedListener {
                // Here `it` is the picker sheet, because the listener lambda takes no parameter.
                // So the picker is dismissed first, then this sheet.
                it.dismiss()
                dismiss()

                // If the picker is no longer attached to an activity, the app is not restarted.
                it.activity?.let { activity ->
                    (activity.application as App).restartApp()
                }
            }
        }.show(childFragmentManager, LanguagePickerBottomSheet.TAG)
    }

    private fun onLogoutClick() {
        val dBinding = DialogExitAppBinding.inflate(layoutInflater)

        val builder = AlertDialog.Builder(requireContext())
            .setView(dBinding.root)
            .setCancelable(true)

        val dialog = builder.create()
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        dBinding.btnNo.setOnClickListener {
            dialog.cancel()
        }

        dBinding.btnYes.setOnClickListener {
            dialog.cancel()
            dismiss()

            // This runs only after both the dialog and the sheet are closed.
            delegate?.onLogout()
        }
    }

    /**
     * Implemented by the host that performs the actual logout.
     */
    interface OnDashboardAction{
        fun onLogout()
    }
}
