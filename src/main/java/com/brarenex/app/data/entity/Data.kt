/*
 * Generic wrapper that pairs a success flag with a list of T items.
 */
package com.brarenex.app.data.entity

data class Data<T>(
    val isSuccess: Boolean,
    val data: List<T>
)
