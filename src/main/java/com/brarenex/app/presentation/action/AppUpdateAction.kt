/*
 * Outcomes of an update check for the UI: a forced or an optional update dialog with its link, or
 * a failure.
 */
package com.brarenex.app.presentation.action

sealed class AppUpdateAction {
    class ShowForceUpdateDialog(val downloadUrl: String) : AppUpdateAction()
    class ShowNormalUpdateDialog(val downloadLink: String) : AppUpdateAction()

    class Failed(val errorMessage: String?) : AppUpdateAction()
}
