/*
 * Gets one device location as an Rx Maybe through the fused location client. Missing permission,
 * timeouts and errors all end in an empty result rather than a failure. fetchLocation first asks
 * whether location is available and, if so, uses the last known fix; otherwise it requests a
 * single update and waits on locationRelay for the first location. The helper is itself the
 * location callback, and onLocationResult hands each result to LocationResultTask on the CPU
 * thread.
 */
package co.brimevio.plus.fcm.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper

import co.brimevio.plus.internal.cpuThread
import co.brimevio.plus.utils.Time
import co.brimevio.plus.utils.log.Plog
import co.brimevio.plus.utils.rx.PublishRelay

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult

import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.util.concurrent.TimeUnit

class FcmLocationHelper(
        val context: Context,
        val fusedLocationClient: FusedLocationProviderClient
): LocationCallback() {
    /**
     * Shared between the callback path and requestLocationAndWait, which takes only its first
     * element.
     */
    var locationRelay = PublishRelay.create<Location>()

    /**
     * Uses the last known location when location is available, otherwise requests a
     * single location update and waits for it until the timeout passes.
     */
    @SuppressLint("MissingPermission")
    fun fetchLocation(timeout: Time): Maybe<Location> {
        // Without permission nothing is requested, and the Maybe completes empty.
        return if (!LocationPermissions.hasLocationPermission(context)) {
            Maybe.empty()
        } else {
            // One timeout covers the whole chain: the availability check, the last-location read
            // and the update wait together must finish within it, or the result is empty. Errors
            // are logged and then also turned into empty completion. Defer keeps the update
            // request from starting unless the earlier steps came up empty.
            isLocationAvailable()
                    .subscribeOn(cpuThread())
                    .observeOn(cpuThread())
                    .flatMapMaybe {
                        // A false availability, or a null last location, leaves this empty, so
                        // switchIfEmpty falls through to a fresh update request.
                        if (it) getLastLocation() else Maybe.empty<Location>()
                    }
                    .switchIfEmpty(Maybe.defer<Location> { requestLocationAndWait(timeout) })
                    .timeout(timeout.toMillis(), TimeUnit.MILLISECONDS, cpuThread(), Maybe.empty())
                    .doOnError { logError(it) }
                    .onErrorComplete()
        }
    }

    @SuppressLint("MissingPermission")
    fun isLocationAvailable(): Single<Boolean> {
        // Reports false without querying the client when permission is missing.
        return if (!LocationPermissions.hasLocationPermission(context)) Single.just(false)
        else Single.create<Boolean> { e -> requestLocationAvailability(fusedLocationClient, e) }
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(timeout: Time) {
        if (!LocationPermissions.hasLocationPermission(context)) return

        // Asks for a single update at balanced power accuracy. The request expires after the
        // timeout, so a 30-second timeout ends it after 30000 ms even if no fix arrived.
        val mLocationRequest = LocationRequest.create().apply {
            interval = 10000
            fastestInterval = 2000
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            numUpdates = 1
            setExpirationDuration(timeout.toMillis())
        }

        // This helper is the callback, so results reach onLocationResult on the main looper.
        fusedLocationClient.requestLocationUpdates(
                mLocationRequest,
                this,
                Looper.getMainLooper()
        )
    }

    @SuppressLint("MissingPermission")
    fun getLastLocation(): Maybe<Location> {
        return if (!LocationPermissions.hasLocationPermission(context)) {
            Maybe.empty()
        } else {
            Maybe.create<Location> { requestLastLocation(fusedLocationClient, it) }
        }
    }

    fun requestLocationAndWait(timeout: Time): Maybe<Location> {
        // Updates are requested before subscribing to the relay, and the relay's first element
        // completes the Maybe.
        requestLocationUpdates(timeout)
        return locationRelay.firstElement()
    }

    override fun onLocationResult(locationResult: LocationResult) {
        // Moves result handling off the main looper onto the CPU thread.
        cpuThread(LocationResultTask(
                locationResult,
                this
        ))
    }

    companion object {
        fun logError(e: Throwable) = Plog.error("FCM", e)

        @SuppressLint("MissingPermission")
        private fun requestLastLocation(fusedLocationClient: FusedLocationProviderClient, emitter: MaybeEmitter<Location>) {
            val lastLocation = fusedLocationClient.lastLocation
            lastLocation
                    .addOnSuccessListener { emitLastLocation(emitter, it) }
                    .addOnFailureListener { emitLastLocationError(emitter, it) }
        }

        private fun emitLastLocation(emitter: MaybeEmitter<Location>, lastLocation: Location?) {
            Plog.trace(
                    tag = "FCM",
                    message = "Last known location retrieved",
                    fields = *arrayOf(
                            "Location" to lastLocation?.let { "${it.latitude} ${it.longitude}" },
                            "Time" to lastLocation?.time
                    )
            )
            // A null last location completes the Maybe empty instead of emitting.
            lastLocation?.also { emitter.onSuccess(it) } ?: emitter.onComplete()
        }

        private fun emitLastLocationError(emitter: MaybeEmitter<Location>, exception: Exception) {
            // tryOnError skips delivery when the emitter is already disposed, for example after
            // the timeout fired.
            emitter.tryOnError(exception)
        }

        @SuppressLint("MissingPermission")
        private fun requestLocationAvailability(fusedLocationClient: FusedLocationProviderClient, emitter: SingleEmitter<Boolean>) {
            val locationAvailability = fusedLocationClient.locationAvailability
            locationAvailability
                    .addOnSuccessListener { emitAvailability(emitter, it) }
                    .addOnFailureListener { emitAvailabilityError(emitter, it) }
        }

        private fun emitAvailability(emitter: SingleEmitter<Boolean>, availability: LocationAvailability) {
            emitter.onSuccess(availability.isLocationAvailable)
        }

        private fun emitAvailabilityError(emitter: SingleEmitter<Boolean>, exception: Exception) {
            emitter.tryOnError(exception)
        }
    }
}
