/*
 * Forwards the token and an optional categoryId to ServiceRepository.getServices and returns its
 * ResponseStateAuth Flow; a null categoryId is passed on as null.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.data.util.ResponseStateAuth
import com.brarenex.app.domain.repository.ServiceRepository
import kotlinx.coroutines.flow.Flow

class GetServicesUseCase(
    private val repository: ServiceRepository
) {
    fun getServices(token: String, categoryId: Long?): Flow<ResponseStateAuth> {
        return repository.getServices(token, categoryId)
    }
}
