/*
 * Fetches a page of orders through OrderRepository, converting the Boolean active filter into the
 * Int the repository expects.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.data.util.ResponseStateAuth
import com.brarenex.app.domain.repository.OrderRepository
import kotlinx.coroutines.flow.Flow

class GetOrdersUseCase(
    private val repository: OrderRepository
) {
    fun getOrders(
        token: String,
        limit: Int,
        offset: Int,
        isActive: Boolean
    ): Flow<ResponseStateAuth> {
        // For example, isActive=true sends 1 and false sends 0; limit and offset pass through
        // unchanged.
        val isActiveInt = if (isActive) 1 else 0
        return repository.getOrders(token, limit, offset, isActiveInt)
    }
}
