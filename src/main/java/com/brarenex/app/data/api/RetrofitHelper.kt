package com.brarenex.app.data.api

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * getRetrofit builds a new OkHttpClient and Retrofit on every call and caches neither.
 */
class RetrofitHelper {
    fun getRetrofit():Retrofit{
        val loggingInterceptor = HttpLoggingInterceptor()

        // BASIC logs each request line and response code only; bodies, with their phone numbers,
        // codes and session tokens, stay out of the log.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        // Keep auth tokens out of the HTTP log
        loggingInterceptor.redactHeader("Authorization")
        val okHttpClient = OkHttpClient()
            .newBuilder()
            .addInterceptor(loggingInterceptor)
            .build()

        // Converters are tried in order. Scalars handles String and primitive bodies, and every
        // other type falls through to Gson.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_SETTING, "https://api.app-service.example/api/v1/"))
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit
    }
    companion object {
        /** The setting (a system property) that points the app at another server; the shop's URL when unset. */
        const val BASE_URL_SETTING = "brarenex.base_url"
        private var instance: RetrofitHelper? = null
        /**
         * The first call creates the instance, and later calls return the same one.
         */
        fun getInstance(): RetrofitHelper {
            if (instance == null) {
                instance = RetrofitHelper()
            }
            return instance!!
        }
    }
}
