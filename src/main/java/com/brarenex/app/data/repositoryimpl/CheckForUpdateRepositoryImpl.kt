/*
 * Asks ApiCaller for update information and emits one ResponseState: the mapped result when the
 * response is non-null, otherwise Fail(null).
 */
package com.brarenex.app.data.repositoryimpl

import com.brarenex.app.data.api.ApiCaller
import com.brarenex.app.data.mapper.UpdateInfoResponseMapper
import com.brarenex.app.data.util.ResponseState
import com.brarenex.app.domain.repository.CheckForUpdateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CheckForUpdateRepositoryImpl(
        private val apiCaller: ApiCaller,
        private val mapper: UpdateInfoResponseMapper
) : CheckForUpdateRepository {
    /**
     * There is no try/catch here, so an exception from the call or the mapper reaches the
     * collector rather than becoming Fail.
     */
    override suspend fun checkForUpdate(): Flow<ResponseState> = flow {
        val response = apiCaller.checkForUpdate()
        if (response != null)
            emit(ResponseState.Success(mapper.mapObject(response)))
        else
            emit(ResponseState.Fail(null))
    }
}
