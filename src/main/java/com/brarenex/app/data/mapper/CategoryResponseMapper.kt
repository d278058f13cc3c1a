/*
 * Converts category responses into domain categories, recursing through each nested parent list by
 * way of mapList.
 */
package com.brarenex.app.data.mapper

import com.brarenex.app.data.entity.CategoryResponse
import com.brarenex.app.data.util.Mapper
import com.brarenex.app.domain.entity.Category

class CategoryResponseMapper : Mapper<CategoryResponse, Category> {
    /**
     * A null parent list stays null, while a missing desc, app_icon or app_color becomes an empty
     * string.
     */
    override fun mapObject(from: CategoryResponse): Category = with(from) {
        Category(
            id = id,
            name = name,
            nameEn = name_en,
            parent = parent?.let { mapList(it) },
            desc = desc ?: "",
            sort = sort,
            iconUrl = app_icon ?: "",
            iconColor = app_color ?: "",
        )
    }

    fun mapList(list: List<CategoryResponse>): List<Category> = list.map { mapObject(it) }
}
