package co.brimevio.plus.fcm.utils

import com.google.android.gms.location.LocationResult

/**
 * Hands the result's location to the helper's relay; a result without one is dropped.
 */
internal class LocationResultTask(
        private val locationResult: LocationResult,
        private val fcmLocationHelper: FcmLocationHelper
) : () -> Unit {
    override fun invoke() {
        locationResult.lastLocation?.let { fcmLocationHelper.locationRelay.accept(it) }
    }
}
