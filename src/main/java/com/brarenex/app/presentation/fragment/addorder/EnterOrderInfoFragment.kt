/*
 * Lets the user enter a quantity and a link for the Service passed in through arguments, shows the
 * live price, and submits the order. The price shown in txtPrice comes from the quantity field's
 * text listener. It is compared with `balance`, which a coroutine collecting the user's balance
 * keeps up to date. That comparison decides whether btnAddOrder opens the add-funds page or
 * validates the fields and calls `addOrder`. The UI states emitted by `addOrder` drive the shared
 * loading flag, toasts and closing the parent AddOrderFragment. Each step touches `bindingNormal`
 * when it is non-null and otherwise `bindingSmall`, with the same logic written out for each
 * layout.
 */
package com.brarenex.app.presentation.fragment.addorder

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.brarenex.app.R
import com.brarenex.app.databinding.FragmentEnterOrderInfoBinding
import com.brarenex.app.databinding.FragmentEnterOrderInfoSmallBinding
import com.brarenex.app.domain.entity.Service
import com.brarenex.app.presentation.base.ResponsiveBaseFragment
import com.brarenex.app.presentation.extension.invisible
import com.brarenex.app.presentation.extension.toThousandsSeparated
import com.brarenex.app.presentation.extension.visible
import com.brarenex.app.presentation.uistate.UIStateAuth
import com.brarenex.app.presentation.vm.AddOrderViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EnterOrderInfoFragment : ResponsiveBaseFragment<FragmentEnterOrderInfoBinding, FragmentEnterOrderInfoSmallBinding>() {

    companion object {
        /**
         * Stores the service under the "service" key, which `receivedService` reads back, so both
         * places must use the same key.
         */
        fun getInstance(parentService: Service) =
            EnterOrderInfoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("service", parentService)
                }
            }
    }

    /**
     * Starts at 0.0 until the balance flow emits, so any positive price shows as unaffordable
     * until then. It is read only when the quantity text changes, so a later balance update does
     * not recolor a price that is already shown.
     */
    private var balance: Double = 0.0

    override fun bindNormal(): FragmentEnterOrderInfoBinding {
        return FragmentEnterOrderInfoBinding.inflate(layoutInflater)
    }

    override fun bindSmall(): FragmentEnterOrderInfoSmallBinding {
        return FragmentEnterOrderInfoSmallBinding.inflate(layoutInflater)
    }

    /**
     * Null when there are no arguments or no "service" entry, and then `onViewCreated` skips all
     * field setup.
     */
    private val receivedService by lazy {
        arguments?.getParcelable<Service>("service")
    }

    /**
     * Scoped to the parent fragment, so the deeplink value and the loading flag are shared with it
     * rather than owned by this fragment.
     */
    val viewModel by sharedViewModel<AddOrderViewModel>(owner = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prefills the link from a pending deeplink; `initFields` runs afterwards and replaces it
        // if the service already carries `enteredUrl`.
        viewModel.deeplinkFlow.value?.let {
            bindingNormal?.fieldLink?.setFieldText(it)
            bindingSmall?.fieldLink?.setFieldText(it)
        }


        // Every later `receivedService!!` is reached only through handlers set up inside this
        // branch.
        if (receivedService != null) {
            //Load balance
            initBalanceValue()

            //Init Views and Event handlers
            initFields()
        }
    }

    override fun onResume() {
        super.onResume()

        // Any exception from opening the keyboard is caught and ignored, so `onResume` still
        // completes.
        try {
            bindingNormal?.fieldQuantity?.openKeyboard()
            bindingSmall?.fieldQuantity?.openKeyboard()
        } catch (e: Exception) {
        }
    }

    private fun initBalanceValue() {
        lifecycleScope.launch {
            // Each emission overwrites `balance` for as long as `lifecycleScope` is active; the
            // price listeners read whatever value is current when they fire.
            viewModel.getUserBalance().collect {
                balance = it
            }
        }

    }

    private fun initFields() {
        val service = receivedService!!

        // هندل فیلدهای ورودی برای باینددهای مختلف (Normal و Small)
        bindingNormal?.let { binding ->

            binding.txtPrice.text = resources.getString(R.string.x_toman, "0")

            binding.fieldQuantity.apply {
                setOnTextChangedListener { text ->
                    val price = if (text.isNotEmpty()) (text.toInt() * (service.price / 1000)) else 0.0
                    binding.txtPrice.text = resources.getString(R.string.x_toman, price.toThousandsSeparated())

                    // The check is strictly greater than, so a price equal to the balance still
                    // counts as affordable.
                    if (price > balance) {
                        binding.txtPrice.setTextColor(ContextCompat.getColor(binding.txtPrice.context, R.color.brarenex_red))
                        binding.txtPrice.background = ContextCompat.getDrawable(binding.txtPrice.context, R.drawable.bg_stroke_brarenex_red_radius_big)
                        binding.txtNoCredit.visible()
                        binding.btnAddOrder.text = binding.btnAddOrder.resources.getString(R.string.action_add_credit)
                        // Each text change replaces the click listener, so the button always acts
                        // on the most recent price comparison.
                        binding.btnAddOrder.setOnClickListener {
                            // ارسال کاربر به صفحه افزایش موجودی
                            mainViewModel.openWebView(getString(R.string.url_add_funds, mainViewModel.getPhoneNumber()!!.substring(1)))
                        }
                    } else {
                        binding.txtPrice.setTextColor(ContextCompat.getColor(binding.txtPrice.context, R.color.dark_green))
                        binding.txtPrice.background = ContextCompat.getDrawable(binding.txtPrice.context, R.drawable.bg_stroke_dark_green_radius_big)
                        binding.txtNoCredit.invisible()
                        binding.btnAddOrder.text = binding.btnAddOrder.resources.getString(R.string.action_add_order)
                        // Commas are removed before validating and parsing, so "1,000" is
                        // submitted as 1000.
                        binding.btnAddOrder.setOnClickListener {
                            // اضافه کردن سفارش در صورت کافی بودن موجودی
                            val quantity = binding.fieldQuantity.getFieldText().replace(",", "")
                            val link = binding.fieldLink.getFieldText()
                            if (validateFieldsValues(quantity, link)) {
                                addOrder(quantity.toInt(), link)
                            }
                        }
                    }
                }
                openKeyboard()
                disableThousandsSeparator()
                // Limits input to as many digits as `service.max` has; e.g. max 10000 allows 5
                // characters.
                setMaxLength(service.max.toString().length)
                setFieldHint(resources.getString(R.string.value_to_value, service.min, service.max))
                // Restores a quantity stored on the service and shows the clear icon, after the
                // listener above has been registered.
                service.enteredQuantity?.let {
                    setFieldText(it.toString())
                    showClearIcon()
                }
            }

            binding.fieldLink.apply {
                service.urlPattern?.let { setFieldHint(it) }
                // When set, the stored URL replaces any deeplink text put into the field in
                // `onViewCreated`.
                service.enteredUrl?.let {
                    setFieldText(it)
                    showClearIcon()
                }
            }
        } ?: run {
            // Used only when `bindingNormal` is null; it repeats the normal-layout logic, so any
            // change there must be made here too.
            bindingSmall?.let { binding ->
                // مشابه کدهای بالا برای باینددهای Small
                binding.txtPrice.text = resources.getString(R.string.x_toman, "0")
                binding.fieldQuantity.apply {
                    openKeyboard()
                    disableThousandsSeparator()
                    setMaxLength(service.max.toString().length)
                    setFieldHint(resources.getString(R.string.value_to_value, service.min, service.max))
                    setOnTextChangedListener {
                        val price = if (it.isNotEmpty()) (it.toInt() * (service.price / 1000)) else 0.0
                        binding.txtPrice.text = resources.getString(R.string.x_toman, price.toThousandsSeparated())

                        if (price > balance) {
                            binding.txtPrice.setTextColor(ContextCompat.getColor(binding.txtPrice.context, R.color.brarenex_red))
                            binding.txtPrice.background = ContextCompat.getDrawable(binding.txtPrice.context, R.drawable.bg_stroke_brarenex_red_radius_big)
                            binding.txtNoCredit.visible()
                            binding.btnAddOrder.text = binding.btnAddOrder.resources.getString(R.string.action_add_credit)
                            binding.btnAddOrder.setOnClickListener {
                                // ارسال کاربر به صفحه افزایش موجودی
                                mainViewModel.openWebView(getString(R.string.url_add_funds, mainViewModel.getPhoneNumber()!!.substring(1)))
                            }
                        } else {
                            binding.txtPrice.setTextColor(ContextCompat.getColor(binding.txtPrice.context, R.color.dark_green))
                            binding.txtPrice.background = ContextCompat.getDrawable(binding.txtPrice.context, R.drawable.bg_stroke_dark_green_radius_big)
                            binding.txtNoCredit.invisible()
                            binding.btnAddOrder.text = binding.btnAddOrder.resources.getString(R.string.action_add_order)
                            binding.btnAddOrder.setOnClickListener {
                                // اضافه کردن سفارش در صورت کافی بودن موجودی
                                val quantity = binding.fieldQuantity.getFieldText().replace(",", "")
                                val link = binding.fieldLink.getFieldText()
                                if (validateFieldsValues(quantity, link)) {
                                    addOrder(quantity.toInt(), link)
                                }
                            }
                        }
                    }
                    service.enteredQuantity?.let {
                        setFieldText(it.toString())
                        showClearIcon()
                    }
                }

                binding.fieldLink.apply {
                    service.urlPattern?.let { setFieldHint(it) }
                    service.enteredUrl?.let {
                        setFieldText(it)
                        showClearIcon()
                    }
                }
            }
        }
    }

    /**
     * Rejects an empty quantity or one outside the inclusive `min..max` range first, then rejects
     * an empty link, showing one toast per failure; e.g. with min 100 and max 5000, "50" fails and
     * "5000" passes.
     */
    private fun validateFieldsValues(quantity: String, link: String): Boolean {
        val service = receivedService!!

        if (quantity.isEmpty() || !(quantity.toInt() in service.min..service.max)) {
            Toast.makeText(context, R.string.msg_error_order_range_field, Toast.LENGTH_SHORT).apply {
                show()
            }
            return false
        } else {
            if (link.isEmpty()) {
                Toast.makeText(context, R.string.msg_error_order_empty_url_field, Toast.LENGTH_SHORT).apply {
                    show()
                }
                return false
            }
        }
        return true
    }

    /**
     * Collects the order flow in `lifecycleScope`, and each emitted UIStateAuth updates the
     * screen.
     */
    private fun addOrder(quantity: Int, link: String) {
        val service = receivedService!!
        lifecycleScope.launch {
            viewModel.addOrder(
                service.id,
                service.cateId,
                quantity,
                link
            ).collect {
                when (it) {
                    // Turns on the shared loading indicator and hides the button, which blocks a
                    // second submit while the request runs.
                    UIStateAuth.Loading -> {
                        bindingNormal?.let {
                            viewModel.setLoadingVisible(true)
                            it.btnAddOrder.invisible()
                        } ?: run {
                            bindingSmall?.let {
                                viewModel.setLoadingVisible(true)
                                it.btnAddOrder.invisible()
                            }
                        }
                    }

                    is UIStateAuth.Success<*> -> {
                        // Treats the success data as the message to toast, then closes the parent
                        // with "is_order_added" set to true so it can react to the new order.
                        viewModel.setLoadingVisible(false)
                        Toast.makeText(
                            context,
                            it.data as String,
                            Toast.LENGTH_SHORT
                        ).apply {
                            show()
                        }

                        (requireParentFragment() as AddOrderFragment).close(
                            Bundle().apply {
                                putBoolean("is_order_added", true)
                            }
                        )
                    }

                    is UIStateAuth.Error<*> -> {
                        // Hides the loading indicator and shows the button again so the user can
                        // retry, then toasts the error cast to String.
                        bindingNormal?.let {
                            viewModel.setLoadingVisible(false)
                            it.btnAddOrder.visible()
                        } ?: run {
                            bindingSmall?.let {
                                viewModel.setLoadingVisible(false)
                                it.btnAddOrder.visible()
                            }
                        }

                        Toast.makeText(
                            context,
                            it.error as String,
                            Toast.LENGTH_SHORT
                        ).apply {
                            show()
                        }
                    }

                    // Closes the parent without a result bundle, then logs out in a separate
                    // coroutine.
                    UIStateAuth.Unauthorized -> {
                        viewModel.setLoadingVisible(false)
                        Toast.makeText(
                            context,
                            R.string.msg_token_expired,
                            Toast.LENGTH_SHORT
                        ).apply {
                            show()
                        }
                        (requireParentFragment() as AddOrderFragment).close()
                        lifecycleScope.launch {
                            mainViewModel.logout()
                        }
                    }

                    else -> {}
                }
            }


        }
    }
}
