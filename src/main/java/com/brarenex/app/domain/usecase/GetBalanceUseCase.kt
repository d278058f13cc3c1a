/*
 * Suspend wrapper returning UserRepository's balance Flow, whose Double values may be null.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.domain.repository.UserRepository
import kotlinx.coroutines.flow.Flow

class GetBalanceUseCase(
    private val repository: UserRepository
) {
    suspend fun getBalance(): Flow<Double?> {
        return repository.getBalance()
    }
}
