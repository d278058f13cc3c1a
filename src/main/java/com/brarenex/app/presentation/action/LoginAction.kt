/*
 * Login screen events: loading, a failure, a code request for a phone number, or a move to
 * verification with that number.
 */
package com.brarenex.app.presentation.action

sealed class LoginAction {
    object Loading : LoginAction()
    class Failed(val errorMessage: String?) : LoginAction()
    class RequestCode(val phoneNumber: String) : LoginAction()
    class GoToVerifyLogin(private val successMessage: String?, val phoneNumber: String) : LoginAction()
}
