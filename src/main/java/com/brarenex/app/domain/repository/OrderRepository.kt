/*
 * Contract for placing an order and paging through orders, both authenticated by a token.
 */
package com.brarenex.app.domain.repository

import com.brarenex.app.data.util.ResponseStateAuth
import kotlinx.coroutines.flow.Flow

interface OrderRepository {
    suspend fun addOrder(
        token: String,
        serviceId: Long,
        categoryId: Long,
        quantity: Int,
        link: String
    ): Flow<ResponseStateAuth>

    /**
     * isActive is an Int here; GetOrdersUseCase supplies 1 for true and 0 for false.
     */
    fun getOrders(
        token: String,
        limit: Int,
        offset: Int,
        isActive: Int
    ): Flow<ResponseStateAuth>
}
