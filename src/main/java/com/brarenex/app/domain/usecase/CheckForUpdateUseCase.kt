/*
 * Thin wrapper returning CheckForUpdateRepository's update-check Flow as is; it must be called
 * from a coroutine because both functions suspend.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.data.util.ResponseState
import com.brarenex.app.domain.repository.CheckForUpdateRepository
import kotlinx.coroutines.flow.Flow

class CheckForUpdateUseCase(private val repository: CheckForUpdateRepository) {

    suspend fun checkForUpdate(): Flow<ResponseState> {
        return repository.checkForUpdate()
    }

}
