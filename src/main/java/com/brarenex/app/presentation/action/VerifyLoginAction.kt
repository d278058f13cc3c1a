/*
 * Verification screen events: loading, a failure, going back to phone entry, a resent code, a code
 * to check for a number, or a finished login carrying its token.
 */
package com.brarenex.app.presentation.action

sealed class VerifyLoginAction {
    object Loading : VerifyLoginAction()
    class Failed(val errorMessage: String?) : VerifyLoginAction()
    object ChangePhoneNumber : VerifyLoginAction()
    class ResendCodeDone(private val successMessage: String?) : VerifyLoginAction()
    class VerifyCode(val phoneNumber: String, val code: String) : VerifyLoginAction()
    class LoginDone(val token: String) : VerifyLoginAction()
}
