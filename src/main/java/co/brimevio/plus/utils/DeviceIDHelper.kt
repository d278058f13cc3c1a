/*
 * Holds a Context, the AppManifest with its preferred-courier setting, and a CourierLounge; it
 * declares no methods.
 */
package co.brimevio.plus.utils

import android.content.Context

import co.brimevio.plus.AppManifest
import co.brimevio.plus.messaging.CourierLounge

class DeviceIDHelper(
        private val context: Context,
        private val appManifest: AppManifest,
        private val courierLounge: CourierLounge
)
