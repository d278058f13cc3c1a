/*
 * Starts login by passing the phone number to UserRepository.login and returning its ResponseState
 * Flow; code verification is a separate repository call.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.data.util.ResponseState
import com.brarenex.app.domain.repository.UserRepository
import kotlinx.coroutines.flow.Flow

class LoginUseCase(private val userRepository: UserRepository) {

    suspend fun login(phoneNumber: String): Flow<ResponseState> {
        return userRepository.login(phoneNumber)
    }

}
