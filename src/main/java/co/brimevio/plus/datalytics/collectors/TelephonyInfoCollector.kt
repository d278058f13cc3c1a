/*
 * Holds a Context, the TelephonyManager, the AppManifest, the SharedPreferences-backed
 * BrimevioConfig and a BrimevioMoshi; it declares no methods.
 */
package co.brimevio.plus.datalytics.collectors

import android.content.Context
import android.telephony.TelephonyManager

import co.brimevio.plus.AppManifest
import co.brimevio.plus.internal.BrimevioConfig
import co.brimevio.plus.internal.BrimevioMoshi

internal class TelephonyInfoCollector(
        private val context: Context,
        private val telephonyManager: TelephonyManager,
        private val appManifest: AppManifest,
        private val brimevioConfig: BrimevioConfig,
        private val moshi: BrimevioMoshi
)
