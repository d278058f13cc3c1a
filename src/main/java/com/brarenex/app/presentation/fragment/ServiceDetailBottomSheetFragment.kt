/*
 * Shows one service's details in a bottom sheet and lets the user share a link to it, close the
 * sheet, or go on to order it. getInstance packs the service and a language code into the fragment
 * arguments, and lazy properties read them back on first use. onViewCreated sets the click
 * handlers first and then fills the views. Ordering closes this sheet, and an enclosing services
 * sheet if there is one, then asks the shared main view model to open the add-order screen.
 */
package com.brarenex.app.presentation.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brarenex.app.R
import com.brarenex.app.databinding.FragmentServiceDetailBinding
import com.brarenex.app.domain.entity.Service
import com.brarenex.app.presentation.base.BaseBottomSheet
import com.brarenex.app.presentation.extension.loadSvg
import com.brarenex.app.presentation.extension.toAbbreviation
import com.brarenex.app.presentation.extension.toThousandsSeparated
import com.brarenex.app.presentation.fragment.addorder.AddOrderFragment

class ServiceDetailBottomSheetFragment : BaseBottomSheet<FragmentServiceDetailBinding>() {

    companion object {
        /**
         * The keys "service" and "language" must match the keys the lazy properties below read.
         */
        fun getInstance(
            service: Service,
            appLanguage: String
        ): ServiceDetailBottomSheetFragment {
            val fragment = ServiceDetailBottomSheetFragment()
            val bundle = Bundle()
            bundle.putParcelable("service", service)
            bundle.putString("language", appLanguage)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val service by lazy { arguments?.getParcelable<Service>("service") }
    /**
     * Only the exact code "en" counts as English; any other code, or a missing one, picks the
     * default name.
     */
    private val isAppLanguageEnglish by lazy { arguments?.getString("language") == "en" }

    override fun bindView() = FragmentServiceDetailBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListeners()
        initServiceDetail()
    }

    private fun setOnClickListeners() {
        binding.apply {
            imgShare.setOnClickListener {
                Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    // The service id goes in the ss query parameter, and the service name is the
                    // chooser's title.
                    putExtra(Intent.EXTRA_TEXT, "https://www.shop.example/order/add?ss=${service?.id}")
                    startActivity(Intent.createChooser(this, service?.name))
                }
            }
            imgBack.setOnClickListener {
                dismiss()
            }
            btnBack.setOnClickListener {
                dismiss()
            }
            btnOrder.setOnClickListener {
                this@ServiceDetailBottomSheetFragment.dismiss()
                (parentFragment as? ServicesBottomSheetFragment)?.dismiss()
                mainViewModel.openBottomBar(
                    AddOrderFragment.getInstance(service),
                    "add_order"
                )
            }
        }
    }

    private fun initServiceDetail() {
        // Stops before binding any data when the fragment has no context.
        val context = context ?: return
        binding.apply {
            // The icon URL comes from the first parent of the first category, and a null URL
            // becomes an empty string.
            imgServiceIcon.loadSvg(service?.category?.get(0)?.parent?.get(0)?.iconUrl.orEmpty(), "#CCCCCC")
            txtServiceTitle.apply {
                // A missing English name shows as empty text rather than the default name.
                text = if (isAppLanguageEnglish) service?.nameEn.orEmpty() else service?.name
                isSelected = true
            }
            txtMin.text = service?.min?.toAbbreviation(context)
            txtMax.text = service?.max?.toAbbreviation(context)
            // The price is formatted with thousands separators and placed into the x_toman string
            // resource.
            txtServicePrice.text = getString(
                R.string.x_toman,
                service?.price?.toThousandsSeparated()
            )
        }
    }
}
