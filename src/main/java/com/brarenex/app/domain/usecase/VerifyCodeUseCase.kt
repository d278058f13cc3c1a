/*
 * Sends a phone number and code to the user repository for checking and returns its flow of
 * response states unchanged.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.data.util.ResponseState
import com.brarenex.app.domain.repository.UserRepository

import kotlinx.coroutines.flow.Flow

class VerifyCodeUseCase(private val userRepository: UserRepository) {

    suspend fun verifyCode(phoneNumber: String, code: String): Flow<ResponseState> {
        return userRepository.verifyCode(phoneNumber, code)
    }

}
