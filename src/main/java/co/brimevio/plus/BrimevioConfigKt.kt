/*
 * Exposes typed settings on BrimevioConfig as extension properties, each reading one string key
 * declared below and falling back to a built-in default when that key is missing, or for the
 * backoff delay, negative.
 */
@file:JvmName("BrimevioConfigKt")

package co.brimevio.plus

import co.brimevio.plus.internal.BrimevioConfig
import co.brimevio.plus.utils.Time
import co.brimevio.plus.utils.millis
import co.brimevio.plus.utils.seconds

val BrimevioConfig.httpEndpoint: String
    get() = getString(HTTP_ENDPOINT, "https://gateway.example/events/app/")

fun BrimevioConfig.setHttpEndpoint(v: String) {
    updateConfig(HTTP_ENDPOINT, v)
}

/**
 * Null means the key was never stored, so callers can tell an unset consent apart from an explicit
 * false.
 */
val BrimevioConfig.userConsentProvided: Boolean?
    get() = if (containsKey(USER_CONSENT_PROVIDED)) {
        getBoolean(USER_CONSENT_PROVIDED, true)
    } else {
        null
    }

val BrimevioConfig.appListConsentProvided: Boolean
    get() = getBoolean(APP_LIST_COLLECTION_CONSENT_PROVIDED_KEY, false)

val BrimevioConfig.upstreamSenderBackoffDelay: Time
    get() = getLong(UPSTREAM_SENDER_BACKOFF_DELAY, -1).let {
        if (it >= 0) {
            millis(it)
        } else {
            null
        }
    } ?: seconds(10)

val BrimevioConfig.upstreamMaxParcelSize: Int get() = getInteger(UPSTREAM_MAX_PARCEL_SIZE, 750)

const val HTTP_ENDPOINT = "http_endpoint"
const val UPSTREAM_SENDER_BACKOFF_DELAY = "upstream_sender_backoff_delay"
const val USER_CONSENT_PROVIDED = "user_consent_provided"
const val UPSTREAM_MAX_PARCEL_SIZE = "upstream_max_parcel_size"
const val APP_LIST_COLLECTION_CONSENT_PROVIDED_KEY = "app_list_collection_consent_provided"
