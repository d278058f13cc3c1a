/*
 * Stores a balance through UserRepository.saveBalance, suspending until the repository call
 * returns.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.domain.repository.UserRepository

class SaveBalanceUseCase(
    private val repository: UserRepository
) {
    suspend fun saveBalance(balance: Double) {
        repository.saveBalance(balance)
    }
}
