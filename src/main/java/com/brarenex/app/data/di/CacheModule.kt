/*
 * Registers local storage in Koin: one CacheHelper supplies a preferences object and an editor,
 * each created once and passed to every new CacheCaller.
 */
package com.brarenex.app.data.di

import com.brarenex.app.data.cache.CacheCaller
import com.brarenex.app.data.cache.CacheCallerImpl
import com.brarenex.app.data.cache.CacheHelper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val cacheModule = module {
    single {
        CacheHelper.getInstance()
    }
    single {
        // androidContext() fails unless Koin was started with an Android context.
        get<CacheHelper>().getSharedPreferences(androidContext())
    }
    single {
        get<CacheHelper>().getEditor(androidContext())
    }
    factory<CacheCaller> {
        CacheCallerImpl(
            get(),
            get()
        )
    }
}
