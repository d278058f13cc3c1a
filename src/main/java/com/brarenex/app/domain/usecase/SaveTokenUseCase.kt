/*
 * Stores the given token via UserRepository.saveToken, suspending until that call returns.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.domain.repository.UserRepository

class SaveTokenUseCase(private val userRepository: UserRepository) {

    suspend fun saveToken(token: String) {
        userRepository.saveToken(token)
    }
}
