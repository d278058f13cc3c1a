/*
 * Forwards the token, service, category, quantity and link straight to OrderRepository.addOrder in
 * that order, adding no checks, and returns the repository's ResponseStateAuth Flow.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.data.util.ResponseStateAuth
import com.brarenex.app.domain.repository.OrderRepository
import kotlinx.coroutines.flow.Flow

class AddOrderUseCase(
    private val repository: OrderRepository
) {
    suspend fun addOrder(
        token: String,
        serviceId: Long,
        categoryId: Long,
        quantity: Int,
        link: String
    ): Flow<ResponseStateAuth> {
        return repository.addOrder(token, serviceId, categoryId, quantity, link)
    }
}
