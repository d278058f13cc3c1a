/*
 * Fetches deep-link data from the API and turns it into result flows: a category lookup yields
 * ResponseState, and an authenticated service lookup with a token and category id yields
 * ResponseStateAuth. Each flow makes one API call, maps a non-null response through its mapper,
 * and emits Success with the mapped data or Fail(null). Only the service flow turns exceptions
 * into states; in the category flow they reach the collector.
 */
package com.brarenex.app.data.repositoryimpl

import com.brarenex.app.data.api.ApiCaller
import com.brarenex.app.data.entity.CategoryResponse
import com.brarenex.app.data.entity.ServiceResponse
import com.brarenex.app.data.mapper.ResponseListMapper
import com.brarenex.app.data.util.ResponseState
import com.brarenex.app.data.util.ResponseStateAuth
import com.brarenex.app.domain.entity.Category
import com.brarenex.app.domain.entity.Service
import com.brarenex.app.domain.repository.DeeplinkRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class DeeplinkRepositoryImpl(
        private val apiCaller: ApiCaller,
        private val categoryMapper: ResponseListMapper<CategoryResponse, Category>,
        private val serviceMapper: ResponseListMapper<ServiceResponse, Service>,
) : DeeplinkRepository {
    override suspend fun getDeeplinkResult(link: String): Flow<ResponseState> {
        // The flow is cold, so the request runs only when it is collected, and each collection
        // repeats it.
        return flow {
            val response = apiCaller.getDeeplinkResult(link)
            if (response != null) {
                // A non-null response can still end as Fail(null) when the mapper reports no
                // success.
                val data = categoryMapper.mapObject(response)
                if (data.isSuccess) emit(ResponseState.Success(data.data))
                else emit(ResponseState.Fail(null))
            } else
                emit(ResponseState.Fail(null))
        }
    }

    override suspend fun getDeeplinkServices(
            token: String,
            link: String,
            categoryId: Long,
    ): Flow<ResponseStateAuth> {
        // Exceptions from the API call or the mapper are caught here and emitted as states.
        return flow {
            val response = apiCaller.getDeeplinkServices(token, link, categoryId)
            if (response != null) {
                val data = serviceMapper.mapObject(response)
                if (data.isSuccess) emit(ResponseStateAuth.Success(data.data))
                else emit(ResponseStateAuth.Fail(null))
            } else
                emit(ResponseStateAuth.Fail(null))
        }.catch { e ->
            // An HTTP 401 in the error message means the session is no longer valid
            e.message?.let {
                // A throwable with a null message ends as Fail(null). Any message containing "401"
                // counts as Unauthorized.
                if (it.contains("401")) emit(ResponseStateAuth.Unauthorized)
                else emit(ResponseStateAuth.Fail(it))
            } ?: emit(ResponseStateAuth.Fail(null))
        }
    }
}
