/*
 * Five screen states for guarded loads; Success and Error carry an untyped payload.
 */
package com.brarenex.app.presentation.uistate

sealed class UIStateAuth {
    object Loading : UIStateAuth()
    class Success<T>(val data: T) : UIStateAuth()
    object Empty : UIStateAuth()
    class Error<T>(val error: T) : UIStateAuth()
    object Unauthorized : UIStateAuth()
}
