/*
 * One server category; parent holds more categories of the same type, or null.
 */
package com.brarenex.app.data.entity

data class CategoryResponse(
    val id: Long,
    val name: String,
    val name_en: String?,
    val parent: List<CategoryResponse>?,
    val desc: String?,
    val app_icon: String?,
    val app_color: String?,
    val sort: Int?
)
