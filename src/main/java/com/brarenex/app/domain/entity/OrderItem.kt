/*
 * Wraps an Order with a mutable isDetailVisible flag that defaults to false.
 */
package com.brarenex.app.domain.entity

data class OrderItem(
    val order: Order,
    var isDetailVisible: Boolean = false
)
