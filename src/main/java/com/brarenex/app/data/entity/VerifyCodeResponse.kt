/*
 * A status with optional token fields and message; every field except status may be null.
 */
package com.brarenex.app.data.entity

data class VerifyCodeResponse(
    val status: Int,
    val access_token: String?,
    val token_type: String?,
    val expires_at: Long?,
    val message: String?
)
