/*
 * Suspend wrapper that hands a link to DeeplinkRepository.getDeeplinkResult and returns its
 * ResponseState Flow; no token is involved, unlike GetDeeplinkServicesUseCase.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.data.util.ResponseState
import com.brarenex.app.domain.repository.DeeplinkRepository
import kotlinx.coroutines.flow.Flow

class GetDeeplinkResultUseCase(
    private val deeplinkRepository: DeeplinkRepository
) {
    suspend fun getDeeplinkResult(link: String): Flow<ResponseState> {
        return deeplinkRepository.getDeeplinkResult(link)
    }
}
