/*
 * Declares the suspend calls the app makes to its backend: phone login and code verification,
 * category and service browsing, placing and listing orders, user info, an update check and
 * lookups by link. All calls except login, verifyCode, checkForUpdate and getDeeplinkResult take a
 * session token.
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

interface ApiCaller {
    suspend fun login(phoneNumber: String):ResultResponse

    suspend fun verifyCode(phoneNumber: String,code:String):VerifyCodeResponse

    suspend fun getCategories(token: String):ResponseList<CategoryResponse>

    /**
     * parentId selects whose child categories come back. ApiCallerImpl serves getCategories with
     * this same request, fixed to parent 0.
     */
    suspend fun getSubCategories(token: String,parentId:Long):ResponseList<CategoryResponse>

    suspend fun getServices(token: String,categoryId:Long?):ResponseList<ServiceResponse>

    suspend fun addOrder(token: String,categoryId:Long,serviceId:Long,quantity:Int,link:String):ResultResponse

    suspend fun getOrders(token: String,limit:Int,offset:Int,isActive:Int):ResponseList<OrderResponse>

    suspend fun getUserInfo(token: String):UserDataResponse

    suspend fun checkForUpdate():UpdateInfoResponse

    suspend fun getDeeplinkResult(link:String):ResponseList<CategoryResponse>

    suspend fun getDeeplinkServices(token: String,link: String,categoryId: Long): ResponseList<ServiceResponse>
}
