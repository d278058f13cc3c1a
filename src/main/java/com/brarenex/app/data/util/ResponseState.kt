/*
 * Result wrapper where Success carries typed data and Fail carries an optional error message.
 */
package com.brarenex.app.data.util

sealed class ResponseState {

    class Success<T>(val data: T) : ResponseState()

    class Fail(val errorMessage: String?) : ResponseState()

}
