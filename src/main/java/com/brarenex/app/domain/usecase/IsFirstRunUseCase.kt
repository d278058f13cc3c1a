/*
 * Exposes AppConfigRepo's first-run flag as a Boolean Flow.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.domain.repository.AppConfigRepo
import kotlinx.coroutines.flow.Flow

class IsFirstRunUseCase(private val appConfigRepo: AppConfigRepo) {

    fun isFirstRun(): Flow<Boolean> = appConfigRepo.isFirstRun

}
