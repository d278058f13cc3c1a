/*
 * Builds a verification result: success means status 200, and the token joins token_type and
 * access_token with one space, so Bearer and abc give "Bearer abc".
 */
package com.brarenex.app.data.mapper

import com.brarenex.app.data.entity.VerifyCodeResponse
import com.brarenex.app.domain.entity.CodeVerificationResult

class VerifyCodeResponseMapper {
    fun mapObject(from: VerifyCodeResponse): CodeVerificationResult = with(from) {
        CodeVerificationResult(
            isSuccess = status == 200,
            token = "$token_type $access_token", message = message
        )
    }
}
