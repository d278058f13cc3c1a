/*
 * Error kinds for deep-link data and app restart failures.
 */
package com.brarenex.app.presentation.extension

enum class ErrorStatus {
    FAILURE_DEEPLINK_DATA,RESTART_APP_FAILED
}
