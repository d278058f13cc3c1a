/*
 * Plain data holder that pairs a success flag with an optional token and message.
 */
package com.brarenex.app.domain.entity

data class CodeVerificationResult(
    val isSuccess: Boolean,
    val token: String?,
    val message: String?
)
