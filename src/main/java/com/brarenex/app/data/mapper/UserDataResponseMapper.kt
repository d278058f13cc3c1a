/*
 * Builds user data from a response: success means status 200, and the nested user is mapped only
 * when present, staying null otherwise.
 */
package com.brarenex.app.data.mapper

import com.brarenex.app.data.entity.UserDataResponse
import com.brarenex.app.domain.entity.UserData

class UserDataResponseMapper(private val userResponseMapper: UserResponseMapper) {

    fun mapObject(from: UserDataResponse) = with(from) {
        UserData(
            isSuccess = status == 200,
            message = message,
            user = user?.let { userResponseMapper.mapObject(it) }
        )
    }

}
