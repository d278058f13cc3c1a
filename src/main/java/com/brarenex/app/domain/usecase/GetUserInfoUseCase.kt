/*
 * Returns the UserRepository userInfo Flow of ResponseStateAuth; this call takes no token, unlike
 * the category and order calls.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.data.util.ResponseStateAuth
import com.brarenex.app.domain.repository.UserRepository
import kotlinx.coroutines.flow.Flow

class GetUserInfoUseCase(private val userRepository: UserRepository) {

    fun getUserInfo(): Flow<ResponseStateAuth> {
        return userRepository.userInfo
    }
}
