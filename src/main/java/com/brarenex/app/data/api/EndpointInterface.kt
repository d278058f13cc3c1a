/*
 * Maps each backend operation to an HTTP request, and Retrofit generates the implementation. Paths
 * are relative to the base URL the Retrofit instance is built with. Login, verification and order
 * creation send form-encoded bodies, while reads send query parameters. The session token travels
 * in the Authorization header exactly as the caller passes it, with nothing prepended here.
 * Response JSON becomes the entity classes through the Gson converter that RetrofitHelper
 * registers.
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

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface EndpointInterface {

    @FormUrlEncoded
    @POST("login")
    suspend fun login(@Field("username") phoneNumber: String): ResultResponse

    @FormUrlEncoded
    @POST("login/verify")
    suspend fun verifyCode(
        @Field("username") phoneNumber: String,
        @Field("code") code: String
    ): VerifyCodeResponse

    @GET("categories")
    suspend fun getCategories(
        @Header("Authorization") token: String,
        @Query("parent") parentId: Long
    ): ResponseList<CategoryResponse>

    @GET("services")
    suspend fun getServices(
        @Header("Authorization") token: String,
        @Query("cate_id") categoryId: Long?
    ): ResponseList<ServiceResponse>

    @FormUrlEncoded
    @POST("order")
    suspend fun addOrder(
        @Header("Authorization") token: String,
        @Field("category_id") categoryId: Long,
        @Field("service_id") serviceId: Long,
        @Field("quantity") quantity: Int,
        @Field("link") link: String
    ): ResultResponse

    /**
     * limit and offset page through orders: for example, limit 20 with offset 40 asks for the
     * third page of twenty. is_active is sent as an int, not a boolean.
     */
    @GET("order")
    suspend fun getOrders(
        @Header("Authorization") token: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("is_active") isActive: Int
    ): ResponseList<OrderResponse>

    @GET("user")
    suspend fun getUserInfo(
        @Header("Authorization") token: String
    ): UserDataResponse

    @GET("ver")
    suspend fun checkForUpdate(): UpdateInfoResponse

    @POST("get_category_by_link")
    suspend fun getDeeplinkResult(
        @Query("link") link: String
    ): ResponseList<CategoryResponse>

    @POST("get_service_by_link")
    suspend fun getDeeplinkServices(
        @Header("Authorization") token: String,
        @Query("link") link: String,
        @Query("cate_id") categoryId: Long
    ): ResponseList<ServiceResponse>

}
