/*
 * Runs the phone-number step of login: it builds an international number from the country picker
 * and the typed digits, then sends it to LoginViewModel as a RequestCode action. It observes that
 * view model's action LiveData and reacts to each action. RequestCode starts the login call.
 * Loading and Failed swap the Next button and the loader. GoToVerifyLogin opens
 * VerifyLoginFragment with the number under "phone_number". A number already in this fragment's
 * arguments under that key is shown again without its prefix, and the picker's language follows
 * mainViewModel's app language.
 */
package com.brarenex.app.presentation.fragment

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.brarenex.app.R
import com.brarenex.app.databinding.FragmentLoginBinding
import com.brarenex.app.presentation.action.LoginAction
import com.brarenex.app.presentation.base.BaseFragment
import com.brarenex.app.presentation.extension.hideKeyboard
import com.brarenex.app.presentation.extension.hideWithAnim
import com.brarenex.app.presentation.extension.showKeyboard
import com.brarenex.app.presentation.extension.showWithAnim
import com.brarenex.app.presentation.vm.LoginViewModel
import com.hbb20.CountryCodePicker
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseFragment<FragmentLoginBinding>() {

    internal val viewModel: LoginViewModel by viewModel()
    /**
     * Read once, on first use; null when there are no arguments or no such key.
     */
    private val phoneNumber: String? by lazy { arguments?.getString("phone_number", null) }

    override fun bindView() = FragmentLoginBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        openKeyboard()
        initPhoneNumber()
        setOnClickListeners()
        observeAction()
        lifecycleScope.launch {
            // Runs for each emitted language; any value other than "en" selects Farsi.
            mainViewModel.getAppLanguage().collect {
               if (it=="en"){
                   binding.ccPicker.changeDefaultLanguage(CountryCodePicker.Language.ENGLISH)
               }else{
                   binding.ccPicker.changeDefaultLanguage(CountryCodePicker.Language.FARSI)
               }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            openKeyboard()
        } catch (e: Exception) {
        }
    }

    private fun openKeyboard() {
        binding.eTxtPhone.showKeyboard()
    }

    private fun initPhoneNumber() {
        // Strips "+" and the picker's current code, e.g. "+989121234567" with code 98 becomes
        // "9121234567"; a number with a different code stays whole.
        if (phoneNumber != null) {
            binding.eTxtPhone.setText(
                phoneNumber!!.replace("+" + binding.ccPicker.selectedCountryCode, "")
            )
        }
    }

    private fun setOnClickListeners() {
        setOnBackListener { true }

        binding.btnNext.setOnClickListener {
            val enteredNumber = binding.eTxtPhone.text.toString()
            if (enteredNumber.isNotEmpty()) {
                binding.eTxtPhone.hideKeyboard()
                // Input starting with "+" is used as typed; otherwise "912..." with code 98
                // becomes "+98912...".
                var number = if (enteredNumber.startsWith("+")) enteredNumber
                else "+" + binding.ccPicker.selectedCountryCode + enteredNumber
                // For Iran, a trunk zero typed after the code is dropped: "0912..." gives
                // "+980912...", which becomes "+98912...".
                if (binding.ccPicker.selectedCountryCode == "98" && number.startsWith("+980")) {
                    number = number.replace("+980", "+98")
                }
                // The request goes through the action LiveData, so the observer below makes the
                // actual login call.
                viewModel.setLoginAction(LoginAction.RequestCode(number))
            } else {
                Toast.makeText(context, R.string.msg_enter_your_phone_number, Toast.LENGTH_SHORT).show()
            }
        }

        binding.eTxtPhone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.btnNext.performClick()
            }
            // Returning false leaves the editor's default handling of the action in place.
            false
        }
    }

    private fun observeAction() {
        viewModel.getLoginActionLiveData().observe(viewLifecycleOwner) {
            when (it) {
                LoginAction.Loading -> setLoading(true)
                is LoginAction.Failed -> {
                    setLoading(false)
                    it.errorMessage?.let { errorMessage ->
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
                is LoginAction.RequestCode -> {
                    // login is a suspend call, so it runs in the fragment's coroutine scope.
                    lifecycleScope.launch {
                        viewModel.login(it.phoneNumber)
                    }
                }
                is LoginAction.GoToVerifyLogin -> {
                    val verifyLoginFragment = VerifyLoginFragment()
                    val bundle = Bundle()
                    bundle.putString("phone_number", it.phoneNumber)
                    verifyLoginFragment.arguments = bundle
                    // The number is stored under the same key this fragment reads its own prefill
                    // from.
                    mainViewModel.goToFragment(verifyLoginFragment)
                }
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        binding.apply {
            // Animations are skipped when the fragment has no context.
            context?.let {
                if (isLoading) {
                    // The loader appears only in the end callback of Next's hide animation.
                    btnNext.hideWithAnim(R.anim.scale_to_hide_duration_150) {
                        loading.showWithAnim(R.anim.scale_to_show_duration_150)
                    }
                } else {
                    // A hide of Next still running ends first, so its end can't show the loader
                    // after this.
                    btnNext.clearAnimation()
                    loading.hideWithAnim(R.anim.scale_to_hide_duration_150) {
                        btnNext.showWithAnim(R.anim.scale_to_show_duration_150)
                    }
                }
            }
        }
    }
}
