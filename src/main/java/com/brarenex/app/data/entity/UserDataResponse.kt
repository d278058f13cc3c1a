/*
 * Gson maps each key named in SerializedName onto these fields; user may be null.
 */
package com.brarenex.app.data.entity

import com.google.gson.annotations.SerializedName

data class UserDataResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("user") val user: UserResponse?
)
