/*
 * One placed order with its full ServiceResponse nested inside; remains is text, and start_counter
 * may be null.
 */
package com.brarenex.app.data.entity

data class OrderResponse(
    val id: Long,
    val cate_id: Long,
    val service_id: Long,
    val uid: Long,
    val link: String,
    val quantity: Int,
    val charge: Double,
    val status: String,
    val start_counter: Int?,
    val remains: String?,
    val created: Long,
    val changed: Long,
    val service: ServiceResponse
)
