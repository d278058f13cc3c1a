/*
 * Marks the intro as shown by handing the call straight to the config repository.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.domain.repository.AppConfigRepo

class SetIntroShownUseCase(private val appConfigRepo: AppConfigRepo) {

    suspend fun setIntroShown() {
        appConfigRepo.setIntroShown()
    }

}
