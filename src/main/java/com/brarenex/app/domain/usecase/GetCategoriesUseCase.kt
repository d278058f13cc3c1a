/*
 * Passes the token to CategoryRepository.getCategories and returns its ResponseStateAuth Flow; the
 * function is not suspend, so only collecting needs a coroutine.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.data.util.ResponseStateAuth
import com.brarenex.app.domain.repository.CategoryRepository
import kotlinx.coroutines.flow.Flow

class GetCategoriesUseCase(
    private val categoryRepository: CategoryRepository
) {
    fun getCategories(token: String): Flow<ResponseStateAuth> =
        categoryRepository.getCategories(token)
}
