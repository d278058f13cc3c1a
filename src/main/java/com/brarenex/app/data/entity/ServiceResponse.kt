/*
 * One service with a price, min and max quantity bounds, optional text fields and a list of
 * CategoryResponse entries.
 */
package com.brarenex.app.data.entity

data class ServiceResponse(
    val id: Long,
    val name: String,
    val name_en: String?,
    val cate_id: Long,
    val desc: String?,
    val price: Double,
    val min: Int,
    val max: Int,
    val placeholder: String?,
    val regex: String?,
    val refill: Int?,
    val category: List<CategoryResponse>
)
