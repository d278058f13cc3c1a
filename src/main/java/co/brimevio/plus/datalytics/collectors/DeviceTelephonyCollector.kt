/*
 * Keeps a Context, the platform TelephonyManager and two helpers, one of which reads the app's
 * version code; no methods use them.
 */
package co.brimevio.plus.datalytics.collectors

import android.content.Context
import android.telephony.TelephonyManager

import co.brimevio.plus.utils.ApplicationInfoHelper
import co.brimevio.plus.utils.DeviceInfoHelper

class DeviceTelephonyCollector(
        private val context: Context,
        private val telephonyManager: TelephonyManager,
        private val deviceInfoHelper: DeviceInfoHelper,
        private val applicationInfoHelper: ApplicationInfoHelper
)
