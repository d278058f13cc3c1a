/*
 * Implements ApiCaller by forwarding each call unchanged to the Retrofit-generated
 * EndpointInterface, so every result or failure comes straight from the HTTP layer. No call
 * catches exceptions. A network error, or a non-2xx reply to these suspend methods, surfaces as an
 * exception in the calling coroutine. The only logic added here is in getCategories and
 * getSubCategories, which share one endpoint and differ only in the parent id they send.
 */
package com.brarenex.app.data.api

import com.brarenex.app.data.entity.CategoryResponse
import com.brarenex.app.data.entity.OrderResponse
import com.brarenex.app.data.entity.ResponseList
import com.brarenex.app.data.entity.ResultResponse
import com.brarenex.app.data.entity.ServiceResponse
import com.brarenex.app.data.entity.UpdateInfoResponse
import com.brarenex.app.data.entity.UserDataResponse
import com.brarenex.app.data.entity.VerifyCodeResponse

class ApiCallerImpl(private val api:EndpointInterface):ApiCaller {
    override suspend fun login(phoneNumber: String): ResultResponse {
        return api.login(phoneNumber)
    }

    override suspend fun verifyCode(phoneNumber: String, code: String): VerifyCodeResponse {
        return api.verifyCode(phoneNumber, code)
    }

    override suspend fun getCategories(token: String): ResponseList<CategoryResponse> {
        // Top-level categories are requested as the children of parent 0, which is the same
        // request getSubCategories makes with an id the caller chooses.
        return api.getCategories(token,0)
    }

    override suspend fun getSubCategories(token: String, parentId: Long): ResponseList<CategoryResponse> {
        return api.getCategories(token,parentId)
    }

    override suspend fun getServices(token: String,categoryId:Long?): ResponseList<ServiceResponse> {
        // Retrofit drops a null categoryId from the query string, so the request then carries no
        // cate_id filter at all.
        return api.getServices(token,categoryId)
    }

    override suspend fun addOrder(
        token: String,
        categoryId: Long,
        serviceId: Long,
        quantity: Int,
        link: String
    ): ResultResponse {
        return api.addOrder(token,categoryId,serviceId,quantity,link)
    }

    override suspend fun getOrders(
        token: String,
        limit: Int,
        offset: Int,
        isActive: Int
    ): ResponseList<OrderResponse> {
        return api.getOrders(token,limit,offset,isActive)
    }

    override suspend fun getUserInfo(token: String): UserDataResponse {
        return api.getUserInfo(token)
    }

    override suspend fun checkForUpdate(): UpdateInfoResponse {
        return api.checkForUpdate()
    }

    override suspend fun getDeeplinkResult(link: String): ResponseList<CategoryResponse> {
        return api.getDeeplinkResult(link)
    }

    override suspend fun getDeeplinkServices(
        token: String,
        link: String,
        categoryId: Long
    ): ResponseList<ServiceResponse> {
        return api.getDeeplinkServices(token,link,categoryId)
    }
}
