/*
 * Contract for app settings: first-run flag and language come as Flows, the phone number is read
 * synchronously, and setters suspend.
 */
package com.brarenex.app.domain.repository

import kotlinx.coroutines.flow.Flow

interface AppConfigRepo {

    val isFirstRun: Flow<Boolean>
    val phoneNumber: String
    val appLanguage: Flow<String>

    suspend fun setIntroShown()

    suspend fun setPhoneNumber(phoneNumber: String)

    suspend fun setAppLanguage(languageCode: String)

}
