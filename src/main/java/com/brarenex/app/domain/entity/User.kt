/*
 * Immutable user record where only balance is public; firstName and lastName may be null.
 */
package com.brarenex.app.domain.entity

data class User(
    private val id: Long,
    private val firstName: String?,
    private val lastName: String?,
    private val timeZone: String,
    private val mobile: String,
    private val mobileVerified: Int,
    val balance: Double,
    private val discount: Long
)
