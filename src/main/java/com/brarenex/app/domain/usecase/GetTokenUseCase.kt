package com.brarenex.app.domain.usecase

import com.brarenex.app.domain.repository.UserRepository
import kotlinx.coroutines.flow.Flow

class GetTokenUseCase(private val userRepository: UserRepository) {

    /**
     * Emits an empty string when no token is saved, so callers check isNotEmpty before using it.
     */
    fun getToken(): Flow<String> {
        return userRepository.token
    }
}
