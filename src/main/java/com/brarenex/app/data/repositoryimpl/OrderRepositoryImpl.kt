/*
 * Wraps the order API calls in cold flows that turn each outcome into a ResponseStateAuth:
 * addOrder maps one result object, and getOrders maps a paged list. Each collection runs the
 * network call again, maps the raw response through the injected mapper, then emits Success, Fail
 * or Unauthorized. Exceptions become emitted states instead of being thrown, except cancellation.
 */
package com.brarenex.app.data.repositoryimpl

import com.brarenex.app.data.api.ApiCaller
import com.brarenex.app.data.entity.OrderResponse
import com.brarenex.app.data.mapper.ResponseListMapper
import com.brarenex.app.data.mapper.ResultResponseMapper
import com.brarenex.app.data.util.ResponseStateAuth
import com.brarenex.app.domain.entity.Order
import com.brarenex.app.domain.repository.OrderRepository

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OrderRepositoryImpl(
    private val apiCaller: ApiCaller,
    private val addOrderResultMapper: ResultResponseMapper,
    private val orderResponseMapper: ResponseListMapper<OrderResponse, Order>
) : OrderRepository {
    override suspend fun addOrder(
        token: String,
        serviceId: Long,
        categoryId: Long,
        quantity: Int,
        link: String
    ): Flow<ResponseStateAuth> =
        flow {
            try {
                // A null response from apiCaller skips the mapper and leaves order null, which
                // becomes Fail(null) below.
                val order = apiCaller.addOrder(token, categoryId, serviceId, quantity, link)?.let {
                    addOrderResultMapper.mapObject(it)
                }
                if (order != null) {
                    if (order.isSuccess())
                        emit(ResponseStateAuth.Success(order))
                    else {
                        // Passes the mapped server message on, unlike getOrders, which drops it on
                        // failure.
                        emit(ResponseStateAuth.Fail(order.message))
                    }
                } else {
                    emit(ResponseStateAuth.Fail(null))
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the collecting coroutine still stops; otherwise a
                // cancel would turn into an emitted Fail.
                if (e is CancellationException) throw e
                // 401 detection is a substring test on the exception message: "HTTP 401
                // Unauthorized" yields Unauthorized, "HTTP 500" yields Fail("HTTP 500"), and a
                // message-less exception yields Fail(null).
                e.message?.let { error ->
                    if (error.contains("401"))
                        emit(ResponseStateAuth.Unauthorized)
                    else {
                        emit(ResponseStateAuth.Fail(error))
                    }
                } ?: emit(ResponseStateAuth.Fail(null))
            }
        }

    override fun getOrders(
        token: String,
        limit: Int,
        offset: Int,
        isActive: Int

    ): Flow<ResponseStateAuth> =
        flow {
            try {
                val orderList =
                    apiCaller.getOrders(token, limit, offset, isActive)?.let {
                        orderResponseMapper.mapObject(
                            it
                        )
                    }
                if (orderList != null) {
                    // isSuccess is read as a property here, while addOrder's result calls
                    // isSuccess(); only data, not any message, is carried forward.
                    if (orderList.isSuccess)
                        emit(ResponseStateAuth.Success(orderList.data))
                    else {
                        emit(ResponseStateAuth.Fail(null))
                    }
                } else {
                    emit(ResponseStateAuth.Fail(null))
                }
            } catch (e: Exception) {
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
