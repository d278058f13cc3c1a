/*
 * Exposes the AppConfigRepo language Flow, reading the repository property on each call.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.domain.repository.AppConfigRepo
import kotlinx.coroutines.flow.Flow

class GetAppLanguageUseCase(private val appConfigRepo: AppConfigRepo) {

    fun getAppLanguage(): Flow<String> = appConfigRepo.appLanguage
}
