/*
 * Registers network dependencies in Koin: one shared Retrofit instance, from which endpoint
 * proxies are built and passed to the ApiCaller implementation.
 */
package com.brarenex.app.data.di

import com.brarenex.app.data.api.ApiCaller
import com.brarenex.app.data.api.ApiCallerImpl
import com.brarenex.app.data.api.EndpointInterface
import com.brarenex.app.data.api.RetrofitHelper
import org.koin.dsl.module
import retrofit2.Retrofit

val apiModule = module {
    single {
        RetrofitHelper
            .getInstance()
            .getRetrofit()
    }
    // A factory, so each injection creates a new proxy from the single Retrofit.
    factory {
        get<Retrofit>().create(EndpointInterface::class.java)
    }
    factory<ApiCaller> {
        ApiCallerImpl(get())
    }
}
