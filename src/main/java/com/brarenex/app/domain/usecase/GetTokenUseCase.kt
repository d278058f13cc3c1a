package com.brarenex.app.domain.usecase

import com.brarenex.app.domain.repository.UserRepository
import kotlinx.coroutines.flow.Flow

class GetTokenUseCase(private val userRepository: UserRepository) {

    /**
     * May emit null, so callers must check before using the token.
     */
    fun getToken(): Flow<String?> {
        return userRepository.token
    }
}
