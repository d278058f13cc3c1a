/*
 * Reduces a result response to a success flag, true only for status 200, plus its message
 * unchanged.
 */
package com.brarenex.app.data.mapper

import com.brarenex.app.data.entity.ResultResponse
import com.brarenex.app.domain.entity.Result

class ResultResponseMapper {
    fun mapObject(from: ResultResponse): Result = with(from) {
        Result(
            isSuccess = status == 200,
            message = message
        )
    }
}
