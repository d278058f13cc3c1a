/*
 * A user's profile and account figures as read by Gson; each SerializedName repeats its property
 * name, so the JSON keys stay fixed even if a property is renamed.
 */
package com.brarenex.app.data.entity

import com.google.gson.annotations.SerializedName

data class UserResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("first_name") val first_name: String,
    @SerializedName("last_name") val last_name: String,
    @SerializedName("time_zone") val time_zone: String?,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("mobile_verified") val mobile_verified: Int,
    @SerializedName("balance") val balance: Double,
    @SerializedName("discount") val discount: Long
)
