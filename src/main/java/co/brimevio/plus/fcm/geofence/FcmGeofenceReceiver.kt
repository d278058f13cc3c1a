package co.brimevio.plus.fcm.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import co.brimevio.plus.utils.log.Plog

/**
 * Gets the broadcasts of the geofence intent FcmModule builds.
 */
class FcmGeofenceReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Plog.trace("Geofence", "Geofence event received")
    }
}
