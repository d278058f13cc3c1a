/*
 * Saves the app language through the config repository.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.domain.repository.AppConfigRepo

class SetAppLanguageUseCase(private val appConfigRepo: AppConfigRepo) {

    suspend fun setAppLanguage(languageCode: String?) {
        // Only "fa" and "en" pass through; null, "de" or any other code is stored as "en".
        val validLanguageCode = if (languageCode == "fa" || languageCode == "en") languageCode else "en"
        appConfigRepo.setAppLanguage(validLanguageCode)
    }

}
