/*
 * Returns the phone number AppConfigRepo holds, read synchronously rather than as a Flow.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.domain.repository.AppConfigRepo

class GetPhoneNumberUseCase(private val appConfigRepo: AppConfigRepo) {

    fun getPhoneNumber(): String {
        return appConfigRepo.phoneNumber
    }
}
