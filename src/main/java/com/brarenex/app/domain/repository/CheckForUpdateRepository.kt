/*
 * Contract for an update check that needs no token and reports its outcome as a ResponseState
 * Flow.
 */
package com.brarenex.app.domain.repository

import com.brarenex.app.data.util.ResponseState
import kotlinx.coroutines.flow.Flow

interface CheckForUpdateRepository {

    suspend fun checkForUpdate(): Flow<ResponseState>

}
