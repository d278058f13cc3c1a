/*
 * Same shape as ResponseState, plus an Unauthorized singleton case that carries neither data nor a
 * message.
 */
package com.brarenex.app.data.util

sealed class ResponseStateAuth {

    class Success<T>(val data: T) : ResponseStateAuth()

    class Fail(val errorMessage: String?) : ResponseStateAuth()

    object Unauthorized: ResponseStateAuth()

}
