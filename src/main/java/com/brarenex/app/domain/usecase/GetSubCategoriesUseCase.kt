/*
 * Asks CategoryRepository for the subcategories under parentId using the given token, and returns
 * its ResponseStateAuth Flow without changes.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.data.util.ResponseStateAuth
import com.brarenex.app.domain.repository.CategoryRepository
import kotlinx.coroutines.flow.Flow

class GetSubCategoriesUseCase(private val categoryRepository: CategoryRepository) {
    fun getSubCategories(token: String, parentId: Long): Flow<ResponseStateAuth> =
        categoryRepository.getSubCategories(token, parentId)
}
