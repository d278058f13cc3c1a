/*
 * Keeps that state in one SharedPreferences file, reading through preferences and writing through
 * the single editor passed in, and each write ends with apply(). Because apply() updates the
 * in-memory values at once and writes to disk later, a read right after a write in this class sees
 * the new value. Token and balance reads are cold flows that read preferences only when collected
 * and emit exactly once.
 */
package com.brarenex.app.data.cache

import android.content.SharedPreferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CacheCallerImpl(private val preferences: SharedPreferences,private val editor: SharedPreferences.Editor) :
    CacheCaller {
    companion object {
        private const val IS_FIRST_RUN = "is_first_run"
        private const val TOKEN = "token"
        private const val BALANCE = "balance"
        private const val APP_LANGUAGE = "app_language"
        private const val PHONE_NUMBER = "phone_number"
    }
    /**
     * The first call finds no key, stores true and returns true. Every later call finds the key,
     * overwrites it with false and returns false.
     */
    override suspend fun isFirstRun(): Boolean {
        if (!preferences.contains(IS_FIRST_RUN)) {
            editor.putBoolean(IS_FIRST_RUN, true).apply()
        } else {
            editor.putBoolean(IS_FIRST_RUN, false).apply()
        }
        return preferences.getBoolean(IS_FIRST_RUN, true)
    }

    override suspend fun setIntroShown() {
        editor.putBoolean("is_intro_shown", true).apply()
    }




    override suspend fun saveToken(token: String) {
        editor.putString(TOKEN,token).apply()
    }

    override fun getToken(): Flow<String> = flow {
        // A missing token is emitted as an empty string, never null.
        val token = preferences.getString(TOKEN,"")
        emit(token?:"")
    }

    override suspend fun clearToken() {
        editor.remove(TOKEN).apply()
    }

    // The balance is stored as the raw bits of the double
    override suspend fun saveBalance(balance: Double) {
        editor.putLong(BALANCE,balance.toBits()).apply()
    }

    override suspend fun getBalance(): Flow<Double> = flow {
        // An unset balance reads as 0L, which decodes to 0.0.
        val balance = Double.fromBits(preferences.getLong(BALANCE,0))
        emit(balance)
    }

    override suspend fun setAppLanguage(languageCode: String) {
        editor.putString(APP_LANGUAGE,languageCode).apply()
    }

    override suspend fun getAppLanguage(): String? {
        return preferences.getString(APP_LANGUAGE,null);
    }

    override suspend fun setPhoneNumber(phoneNumber: String) {
        editor.putString(PHONE_NUMBER,phoneNumber).apply()
    }

    override fun getPhoneNumber(): String? {
        return preferences.getString(PHONE_NUMBER,null)
    }
}
