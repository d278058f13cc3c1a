/*
 * Wraps a success flag, an optional message and an optional User.
 */
package com.brarenex.app.domain.entity

data class UserData(
    val isSuccess: Boolean,
    val message: String?,
    val user: User?
)
