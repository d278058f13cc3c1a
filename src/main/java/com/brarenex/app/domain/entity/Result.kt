package com.brarenex.app.domain.entity

/**
 * The outcome of a call that returns no data: whether it succeeded and the server's message.
 */
data class Result(
    private val isSuccess: Boolean,
    val message: String?
) {
    fun isSuccess() = isSuccess
}
