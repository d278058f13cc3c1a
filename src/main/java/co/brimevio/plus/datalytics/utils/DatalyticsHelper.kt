/*
 * Holds BrimevioMoshi, HttpUtils, the SharedPreferences-backed BrimevioConfig and the AppManifest,
 * whose courier setting defaults to "fcm"; no methods read them.
 */
package co.brimevio.plus.datalytics.utils

import co.brimevio.plus.AppManifest
import co.brimevio.plus.internal.BrimevioConfig
import co.brimevio.plus.internal.BrimevioMoshi
import co.brimevio.plus.utils.HttpUtils

internal class DatalyticsHelper(
        private val moshi: BrimevioMoshi,
        private val httpUtils: HttpUtils,
        private val brimevioConfig: BrimevioConfig,
        private val appManifest: AppManifest
)
