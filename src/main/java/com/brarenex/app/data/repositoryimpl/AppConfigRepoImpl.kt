/*
 * Exposes app settings kept by CacheCaller, passing each setter straight through. Both flows are
 * cold, so each collection reads the cache again and emits one value.
 */
package com.brarenex.app.data.repositoryimpl

import com.brarenex.app.data.cache.CacheCaller
import com.brarenex.app.domain.repository.AppConfigRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppConfigRepoImpl(
    private val cacheCaller: CacheCaller
) : AppConfigRepo {
    override val isFirstRun: Flow<Boolean>
        get() = flow { emit((cacheCaller.isFirstRun())) }

    override suspend fun setIntroShown() {
        cacheCaller.setIntroShown()
    }

    override suspend fun setPhoneNumber(phoneNumber: String) {
        cacheCaller.setPhoneNumber(phoneNumber)
    }

    /**
     * Read on every access; a missing number gives an empty string.
     */
    override val phoneNumber: String get() = cacheCaller.getPhoneNumber() ?: ""

    override suspend fun setAppLanguage(languageCode: String) {
        cacheCaller.setAppLanguage(languageCode)
    }

    /**
     * Defaults to "en" when nothing is stored.
     */
    override val appLanguage: Flow<String> get() = flow {
        emit(cacheCaller.getAppLanguage() ?: "en")
    }

}
