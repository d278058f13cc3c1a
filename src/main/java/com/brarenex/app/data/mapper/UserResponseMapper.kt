package com.brarenex.app.data.mapper

import com.brarenex.app.data.entity.UserResponse
import com.brarenex.app.domain.entity.User

class UserResponseMapper {
    /**
     * Only time_zone gets a default, an empty string when null; other fields copy unchanged.
     */
    fun mapObject(from: UserResponse): User = with(from) {
        User(
            id = id,
            first_name = first_name,
            last_name = last_name,
            time_zone = time_zone ?: "",
            mobile = mobile,
            mobile_verified = mobile_verified,
            balance = balance,
            discount = discount,
        )
    }
}
