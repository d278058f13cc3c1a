/*
 * Fetches categories and subcategories through ApiCaller with a token, converts each response with
 * a list mapper, and emits one ResponseStateAuth from a cold flow. Both methods follow the same
 * path. A null response or a failed mapping becomes Fail(null). An exception whose message
 * contains "401" becomes Unauthorized. Any other exception becomes Fail with its message.
 */
package com.brarenex.app.data.repositoryimpl

import com.brarenex.app.data.api.ApiCaller
import com.brarenex.app.data.entity.CategoryResponse
import com.brarenex.app.data.mapper.ResponseListMapper
import com.brarenex.app.data.util.ResponseStateAuth
import com.brarenex.app.domain.entity.Category
import com.brarenex.app.domain.repository.CategoryRepository
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CategoryRepositoryImpl(
        private val apiCaller: ApiCaller,
        private val mapper: ResponseListMapper<CategoryResponse, Category>
) : CategoryRepository {
    /**
     * Nothing runs until the flow is collected, and each collection calls the API again and emits
     * one state.
     */
    override fun getCategories(token: String): Flow<ResponseStateAuth> = flow {
        try {
            val categories = apiCaller.getCategories(token)
            if (categories != null) {
                val result = mapper.mapObject(categories)
                if (result.isSuccess)
                    emit(ResponseStateAuth.Success(result.data))
                else
                    emit(ResponseStateAuth.Fail(null))
            } else
                emit(ResponseStateAuth.Fail(null))
        } catch (e: Exception) {
            // Cancellation is rethrown so the collecting coroutine can stop; catching it would
            // emit a Fail instead.
            if (e is CancellationException) throw e
            // An exception with a null message ends as Fail(null).
            e.message?.let { error ->
                if (error.contains("401"))
                    // This is a substring test on the message, so a message such as "HTTP 401
                    // Unauthorized" gives Unauthorized.
                    emit(ResponseStateAuth.Unauthorized)
                else
                    emit(ResponseStateAuth.Fail(error))
            } ?: emit(ResponseStateAuth.Fail(null))
        }
    }

    /**
     * Handled the same way as getCategories; parentId only selects which subcategories the API
     * returns.
     */
    override fun getSubCategories(token: String, parentId: Long): Flow<ResponseStateAuth> = flow {
        try {
            val subCategories = apiCaller.getSubCategories(token, parentId)
            if (subCategories != null) {
                val result = mapper.mapObject(subCategories)
                if (result.isSuccess)
                    emit(ResponseStateAuth.Success(result.data))
                else
                    emit(ResponseStateAuth.Fail(null))
            } else
                emit(ResponseStateAuth.Fail(null))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.message?.let { error ->
                if (error.contains("401"))
                    emit(ResponseStateAuth.Unauthorized)
                else
                    emit(ResponseStateAuth.Fail(error))
            } ?: emit(ResponseStateAuth.Fail(null))
        }
    }
}
