/*
 * Contract for fetching top-level categories and a parent's subcategories; both calls take a token
 * and return a ResponseStateAuth Flow.
 */
package com.brarenex.app.domain.repository

import com.brarenex.app.data.util.ResponseStateAuth
import kotlinx.coroutines.flow.Flow

interface CategoryRepository {
    fun getCategories(token: String): Flow<ResponseStateAuth>
    fun getSubCategories(token: String, parentId: Long): Flow<ResponseStateAuth>
}
