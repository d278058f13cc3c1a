/*
 * Generic list wrapper like Data, but with an integer status instead of a flag.
 */
package com.brarenex.app.data.entity

data class ResponseList<T>(
    val status: Int,
    val data: List<T>
)
