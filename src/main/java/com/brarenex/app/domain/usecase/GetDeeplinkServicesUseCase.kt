/*
 * Suspend wrapper passing token, link and categoryId in that order to
 * DeeplinkRepository.getDeeplinkServices and returning its ResponseStateAuth Flow, using the same
 * repository type as GetDeeplinkResultUseCase.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.data.util.ResponseStateAuth
import com.brarenex.app.domain.repository.DeeplinkRepository
import kotlinx.coroutines.flow.Flow

class GetDeeplinkServicesUseCase(
    private val deeplinkRepository: DeeplinkRepository
) {
    suspend fun getDeeplinkServices(
        token: String,
        link: String,
        categoryId: Long
    ): Flow<ResponseStateAuth> {
        return deeplinkRepository.getDeeplinkServices(token, link, categoryId)
    }
}
