/*
 * Declares the app's small persisted state: first-run and intro flags, session token, balance,
 * language and phone number. Token and balance are read as flows.
 */
package com.brarenex.app.data.cache

import kotlinx.coroutines.flow.Flow

interface CacheCaller {

    suspend fun isFirstRun(): Boolean
    suspend fun setIntroShown()

    suspend fun saveToken(token:String)
    fun getToken():Flow<String>
    suspend fun clearToken()

    suspend fun saveBalance(balance:Double)
    suspend fun getBalance():Flow<Double>

    suspend fun setAppLanguage(languageCode: String)
    suspend fun getAppLanguage(): String?

    suspend fun setPhoneNumber(phoneNumber:String)

    fun getPhoneNumber(): String?
}
