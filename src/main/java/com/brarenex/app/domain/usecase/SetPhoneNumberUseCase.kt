package com.brarenex.app.domain.usecase

import com.brarenex.app.domain.repository.AppConfigRepo

class SetPhoneNumberUseCase(private val appConfigRepo: AppConfigRepo) {

    /**
     * The number is passed through unchanged; no format check happens here.
     */
    suspend fun setPhoneNumber(phoneNumber: String) {
        appConfigRepo.setPhoneNumber(phoneNumber)
    }

}
