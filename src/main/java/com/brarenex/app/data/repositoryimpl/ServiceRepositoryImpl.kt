/*
 * Fetches the service list, optionally for one category, as a cold flow that maps the raw response
 * and emits a ResponseStateAuth. The call runs on every collection. Success carries the mapped
 * data, and failures become Fail. Exceptions whose message contains "401" become Unauthorized, and
 * cancellation is rethrown.
 */
package com.brarenex.app.data.repositoryimpl

import com.brarenex.app.data.api.ApiCaller
import com.brarenex.app.data.entity.ServiceResponse
import com.brarenex.app.data.mapper.ResponseListMapper
import com.brarenex.app.data.util.ResponseStateAuth
import com.brarenex.app.domain.entity.Service
import com.brarenex.app.domain.repository.ServiceRepository

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ServiceRepositoryImpl(
    private val apiCaller: ApiCaller,
    private val mapper: ResponseListMapper<ServiceResponse, Service>
) : ServiceRepository {
    override fun getServices(
        token: String,
        categoryId: Long?

    ): Flow<ResponseStateAuth> =
        flow {
            try {
                val serviceList =
                    apiCaller.getServices(token, categoryId)?.let { mapper.mapObject(it) }
                // A null raw response and an unsuccessful mapped result both end as Fail(null);
                // only a thrown exception can produce a non-null failure message.
                if (serviceList != null) {
                    if (serviceList.isSuccess)
                        emit(ResponseStateAuth.Success(serviceList.data))
                    else {
                        emit(ResponseStateAuth.Fail(null))
                    }
                } else {
                    emit(ResponseStateAuth.Fail(null))
                }
            } catch (e: Exception) {
                // Rethrown so cancelling the collector is not reported as a failure.
                if (e is CancellationException) throw e
                e.message?.let { error ->
                    if (error.contains("401"))
                        emit(ResponseStateAuth.Unauthorized)
                    else {
                        emit(ResponseStateAuth.Fail(error))
                    }
                } ?: emit(ResponseStateAuth.Fail(null))
            }
        }
}
