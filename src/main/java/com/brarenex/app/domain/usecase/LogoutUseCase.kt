/*
 * Suspends until UserRepository.logout finishes; it takes no arguments and returns nothing.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.domain.repository.UserRepository

class LogoutUseCase(private val userRepository: UserRepository) {

    suspend fun logout() {
        userRepository.logout()
    }

}
