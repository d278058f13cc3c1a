/*
 * Runs the phone-number login flow. Each suspend method posts Loading, collects ResponseState
 * values from a use case and maps each one to an action on one of two LiveData streams. login
 * reports on the login stream. verifyCode and resendCode both report on the verification stream,
 * so one observer sees code checks and resends. GoToVerifyLogin carries the phone number that
 * those two methods need.
 */
package com.brarenex.app.presentation.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarenex.app.data.util.ResponseState
import com.brarenex.app.domain.entity.CodeVerificationResult
import com.brarenex.app.domain.entity.Result
import com.brarenex.app.domain.usecase.LoginUseCase
import com.brarenex.app.domain.usecase.SaveTokenUseCase
import com.brarenex.app.domain.usecase.SetPhoneNumberUseCase
import com.brarenex.app.domain.usecase.VerifyCodeUseCase
import com.brarenex.app.presentation.action.LoginAction
import com.brarenex.app.presentation.action.VerifyLoginAction
import kotlinx.coroutines.launch

class LoginViewModel(
    private val loginUseCase: LoginUseCase,
    private val verifyCodeUseCase: VerifyCodeUseCase,
    private val saveTokenUseCase: SaveTokenUseCase,
    private val setPhoneNumberUseCase: SetPhoneNumberUseCase,
) : ViewModel() {

    /**
     * LiveData keeps its last value, so an observer that registers later still receives the latest
     * action.
     */
    private val loginActionMutableLiveData: MutableLiveData<LoginAction> = MutableLiveData()
    private val verifyLoginActionMutableLiveData: MutableLiveData<VerifyLoginAction> = MutableLiveData()

    fun getLoginActionLiveData(): MutableLiveData<LoginAction> = loginActionMutableLiveData
    fun getVerifyLoginActionLiveData(): MutableLiveData<VerifyLoginAction> = verifyLoginActionMutableLiveData

    /**
     * Setting value is allowed only on the main thread and delivers at once. postValue works from
     * any thread, but several posts made before the main thread runs deliver only the last one.
     */
    fun setLoginAction(action: LoginAction, isInUiThread: Boolean = true) {
        if (isInUiThread) {
            loginActionMutableLiveData.value = action
        } else {
            loginActionMutableLiveData.postValue(action)
        }
    }

    fun setVerifyLoginAction(action: VerifyLoginAction, isInUiThread: Boolean = true) {
        if (isInUiThread) {
            verifyLoginActionMutableLiveData.value = action
        } else {
            verifyLoginActionMutableLiveData.postValue(action)
        }
    }

    suspend fun login(phoneNumber: String) {
        // Posted because this suspend function may run off the main thread; every action below
        // follows the same rule.
        setLoginAction(LoginAction.Loading, false)

        loginUseCase.login(phoneNumber).collect { state ->
            when (state) {
                is ResponseState.Success<*> -> {
                    val result: Result = state.data as Result
                    // A successful response can still hold a failed Result, and its message is
                    // then shown as the error.
                    if (result.isSuccess()) {
                        setLoginAction(LoginAction.GoToVerifyLogin(result.message, phoneNumber), false)
                    } else {
                        setLoginAction(LoginAction.Failed(result.message), false)
                    }
                }
                is ResponseState.Fail -> {
                    setLoginAction(LoginAction.Failed(state.errorMessage), false)
                }
            }
        }
    }

    suspend fun verifyCode(phoneNumber: String, code: String) {
        setVerifyLoginAction(VerifyLoginAction.Loading, false)

        verifyCodeUseCase.verifyCode(phoneNumber, code).collect { state ->
            when (state) {
                is ResponseState.Success<*> -> {
                    val result: CodeVerificationResult = state.data as CodeVerificationResult
                    if (result.isSuccess) {
                        // The phone number is saved in its own viewModelScope coroutine, so
                        // collection goes on without waiting for it.
                        viewModelScope.launch {
                            setPhoneNumberUseCase.setPhoneNumber(phoneNumber)
                        }
                        // With a null token, nothing is posted after Loading for this response.
                        result.token?.let {
                            setVerifyLoginAction(VerifyLoginAction.LoginDone(it), false)
                        }
                    } else {
                        setVerifyLoginAction(VerifyLoginAction.Failed(result.message), false)
                    }
                }
                is ResponseState.Fail -> {
                    setVerifyLoginAction(VerifyLoginAction.Failed(state.errorMessage), false)
                }
            }
        }
    }

    suspend fun resendCode(phoneNumber: String) {
        setVerifyLoginAction(VerifyLoginAction.Loading, false)

        // Resending reuses the login request but reports on the verification stream, so the code
        // screen stays in place.
        loginUseCase.login(phoneNumber).collect { state ->
            when (state) {
                is ResponseState.Success<*> -> {
                    val result: Result = state.data as Result
                    if (result.isSuccess()) {
                        setVerifyLoginAction(VerifyLoginAction.ResendCodeDone(result.message), false)
                    } else {
                        setVerifyLoginAction(VerifyLoginAction.Failed(result.message), false)
                    }
                }
                is ResponseState.Fail -> {
                    setVerifyLoginAction(VerifyLoginAction.Failed(state.errorMessage), false)
                }
            }
        }
    }

    /**
     * Only forwards to the use case; this class never calls it itself.
     */
    suspend fun saveToken(token: String) {
        saveTokenUseCase.saveToken(token)
    }
}
