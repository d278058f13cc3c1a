/*
 * Keeps an ApplicationInfoHelper, which reads the app's version code, and a SharedPreferences; it
 * declares no methods.
 */
package co.brimevio.plus.datalytics.collectors

import android.content.SharedPreferences

import co.brimevio.plus.utils.ApplicationInfoHelper

class ApplicationInfoCollector(
        private val applicationInfoHelper: ApplicationInfoHelper,
        private val sharedPreferences: SharedPreferences
)
