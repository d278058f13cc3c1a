/*
 * Shows the screen where the user enters the six-digit code sent by SMS to the phone number passed
 * in the "phone_number" argument, and submits it through LoginViewModel. SMS Retriever can fill
 * the code in automatically. Taps, completed input and view model results all travel as
 * VerifyLoginAction values through one LiveData, and observeAction turns each one into loading
 * state, a toast, navigation or a verify request. A 60-second countdown hides the resend link
 * until it ends. The receiver and the timer are created in onViewCreated and released in
 * onDestroyView.
 */
package com.brarenex.app.presentation.fragment

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.brarenex.app.R
import com.brarenex.app.databinding.FragmentVerifyLoginBinding
import com.brarenex.app.presentation.SMSBroadCastReceiver
import com.brarenex.app.presentation.action.VerifyLoginAction
import com.brarenex.app.presentation.base.BaseFragment
import com.brarenex.app.presentation.extension.gone
import com.brarenex.app.presentation.extension.hideWithAnim
import com.brarenex.app.presentation.extension.invisible
import com.brarenex.app.presentation.extension.showWithAnim
import com.brarenex.app.presentation.extension.visible
import com.brarenex.app.presentation.vm.LoginViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import `in`.aabhasjindal.otptextview.OTPListener
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyLoginFragment : BaseFragment<FragmentVerifyLoginBinding>() {

    /**
     * Created and started in setupTimer, restarted after a successful resend, and cancelled in
     * onDestroyView.
     */
    private var timerResendCode: CountDownTimer? = null
    /**
     * Stays null until SMS Retriever starts successfully while the view still exists, so
     * onDestroyView unregisters only a receiver that was actually registered.
     */
    private var smsReceiver: SMSBroadCastReceiver? = null
    internal val viewModel by viewModel<LoginViewModel>()
    /**
     * Read once from the arguments. When it is null, Next and resend do nothing and
     * ChangePhoneNumber goes back with no arguments.
     */
    private val phoneNumber by lazy { arguments?.getString("phone_number") }

    override fun bindView(): FragmentVerifyLoginBinding {
        return FragmentVerifyLoginBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSMSRetriever()
        openKeyboard()
        initTitle()
        setupTimer()
        setOnClickListeners()
        observeAction()
    }

    override fun onResume() {
        super.onResume()
        try {
            openKeyboard()
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        // The receiver and the timer write into this view, so they go with it.
        smsReceiver?.let { context?.unregisterReceiver(it) }
        timerResendCode?.cancel()
        super.onDestroyView()
    }

    private fun openKeyboard() {
        // Focus is requested first so that findFocus below returns the OTP view for showSoftInput.
        binding.otpView.requestFocus()
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(binding.otpView.findFocus(), InputMethodManager.SHOW_IMPLICIT)
    }

    private fun initSMSRetriever() {
        context?.let { context ->
            SmsRetriever.getClient(context).startSmsRetriever().addOnSuccessListener {
                // A screen already left registers nothing that onDestroyView could no longer remove.
                if (view == null) return@addOnSuccessListener
                val receiver = SMSBroadCastReceiver().also { smsReceiver = it }
                receiver.setOnCodeReceiveListener { code ->
                    // take the 6-digit verification code out of the SMS text
                    val pattern = Pattern.compile("(|^)\\d{6}")
                    val matcher = pattern.matcher(code)
                    if (matcher.find()) {
                        binding.otpView.otp = matcher.group(0)
                    }
                }
                // Only Play services, which holds SEND_PERMISSION, may hand in the retrieved SMS.
                context.registerReceiver(
                    receiver,
                    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION,
                    null
                )
            }
        }
    }

    private fun initTitle() {
        phoneNumber?.let {
            // Removes every "+" and appends a single one at the end, so "+15551234" is shown as
            // "15551234+".
            val phone = it.replace("+", "")
            binding.txtTitle.text =
                getString(R.string.msg_enter_verify_code, phone.plus("+"))
        }
    }

    private fun setOnClickListeners() {
        setOnBackListener(::back)
        binding.btnNext.setOnClickListener {
            // This early return is what makes the phoneNumber!! below non-null.
            if (phoneNumber == null) return@setOnClickListener
            val code = binding.otpView.otp
            if (code.isNotEmpty()) {
                (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    binding.otpView.windowToken,
                    0
                )
                // The code is not verified here. The action goes into the LiveData, and the
                // VerifyCode branch of observeAction launches viewModel.verifyCode.
                viewModel.setVerifyLoginAction(
                    VerifyLoginAction.VerifyCode(
                        phoneNumber!!,
                        code
                    )
                )
            } else {
                Toast.makeText(
                    context,
                    R.string.msg_error_verification_code_field,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.otpView.otpListener = object : OTPListener {
            override fun onInteractionListener() {

            }

            override fun onOTPComplete(otp: String) {
                // A complete entry goes through the same empty check and keyboard hiding as a tap
                // on Next.
                binding.btnNext.performClick()
            }
        }

        binding.txtChangeNumber.setOnClickListener {
            viewModel.setVerifyLoginAction(
                VerifyLoginAction.ChangePhoneNumber
            )
        }

        binding.txtResendCode.setOnClickListener {
            // The same null guard as Next, which makes the phoneNumber!! inside the coroutine
            // non-null.
            if (phoneNumber == null) return@setOnClickListener
            lifecycleScope.launch { viewModel.resendCode(phoneNumber = phoneNumber!!) }
        }
    }

    private fun observeAction() {
        viewModel.getVerifyLoginActionLiveData().observe(viewLifecycleOwner) {
            when (it) {
                VerifyLoginAction.Loading -> {
                    setLoading(true)
                }

                is VerifyLoginAction.Failed -> {
                    setLoading(false)
                    it.errorMessage?.run {
                        Toast.makeText(context, this, Toast.LENGTH_SHORT).show()
                    }
                }

                VerifyLoginAction.ChangePhoneNumber -> {
                    // Hands the number back to LoginFragment under the same "phone_number" key
                    // that this screen reads.
                    back(if (phoneNumber == null) null else Bundle().apply {
                        putString(
                            "phone_number",
                            phoneNumber!!
                        )
                    })
                }

                is VerifyLoginAction.ResendCodeDone -> {
                    setLoading(false)
                    // Calling start again restarts the 60-second countdown from the beginning, and
                    // the resend link stays hidden until onFinish.
                    binding.txtTimer.showWithAnim(R.anim.scale_to_show_duration_150)
                    binding.txtResendCode.gone()
                    timerResendCode?.start()
                }

                is VerifyLoginAction.VerifyCode -> {
                    lifecycleScope.launch {
                        viewModel.verifyCode(phoneNumber = it.phoneNumber, code = it.code)
                    }
                }

                is VerifyLoginAction.LoginDone -> {
                    // saveToken runs in a coroutine and is not awaited, so navigation to the
                    // dashboard happens at once.
                    lifecycleScope.launch { viewModel.saveToken(it.token) }
                    mainViewModel.goToFragment(DashboardFragment())
                }
            }
        }
    }


    private fun setLoading(isLoading: Boolean) {
        context?.let {
            if (isLoading) {
                // The loading view appears only in the end callback of Next's hide animation, so
                // the two views are not shown at the same time.
                binding.txtResendCode.hideWithAnim(R.anim.scale_to_hide_duration_150)
                binding.btnNext.hideWithAnim(R.anim.scale_to_hide_duration_150) {
                    binding.loading.showWithAnim(R.anim.scale_to_show_duration_150)
                }
            } else {
                // Next is shown only after the loading view has finished hiding, the reverse of
                // the order used when loading starts. A hide of Next still running ends first, so
                // its end can't show the loading view after this.
                binding.btnNext.clearAnimation()
                // The resend link hidden when loading started comes back once the countdown is over.
                if (!binding.txtTimer.isVisible) binding.txtResendCode.showWithAnim(R.anim.scale_to_show_duration_150)
                binding.loading.hideWithAnim(R.anim.scale_to_hide_duration_150) {
                    binding.btnNext.showWithAnim(R.anim.scale_to_show_duration_150)
                }
            }
        }
    }

    /**
     * Always returns false. That value is what setOnBackListener receives, and any arguments
     * passed in become the new LoginFragment's arguments.
     */
    private fun back(data: Bundle? = null): Boolean {
        val fragment = LoginFragment()
        if (data != null) {
            fragment.arguments = data
        }
        mainViewModel.goToFragment(fragment)
        return false
    }

    private fun setupTimer() {
        // Runs 60000 ms in 1000 ms ticks. onTick shows whole seconds left, so 59400 ms shows "59".
        timerResendCode = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.txtTimer.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                // onFinish swaps the timer for the resend link. setLoading(false) checks
                // txtTimer's visibility to tell whether the countdown is over.
                binding.txtTimer.invisible()
                binding.txtResendCode.visible()
            }
        }
        timerResendCode?.start()
    }

}
