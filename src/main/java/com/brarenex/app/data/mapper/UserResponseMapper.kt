/*
 * Copies a user response into a domain user, renaming the underscore fields to camel case.
 */
package com.brarenex.app.data.mapper

import com.brarenex.app.data.entity.UserResponse
import com.brarenex.app.domain.entity.User

class UserResponseMapper {
    /**
     * Only time_zone has a fallback: null becomes an empty string.
     */
    fun mapObject(from: UserResponse): User = with(from) {
        User(
            id = id,
            firstName = first_name,
            lastName = last_name,
            timeZone = time_zone ?: "",
            mobile = mobile,
            mobileVerified = mobile_verified,
            balance = balance,
            discount = discount,
        )
    }
}
