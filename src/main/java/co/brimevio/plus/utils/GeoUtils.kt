/*
 * Answers location questions by asking every GeoProvider held by the CourierLounge and merging
 * their replies. Each public method first checks that coarse or fine location permission is
 * granted and that the manifest enables collection; if not, it returns empty or false, or does
 * nothing. Each provider call is bounded by a timeout scheduled on ioThread. A provider's error or
 * timeout only drops that provider's answer. Location results keep the reading with the latest
 * time.
 */
package co.brimevio.plus.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location

import co.brimevio.plus.AppManifest
import co.brimevio.plus.internal.ioThread
import co.brimevio.plus.messaging.CourierLounge
import co.brimevio.plus.messaging.GeoProvider
import co.brimevio.plus.utils.log.LogLevel
import co.brimevio.plus.utils.log.Plog

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

class GeoUtils(private val context: Context,
               private val courierLounge: CourierLounge,
               private val appManifest: AppManifest) {
    /**
     * Either location permission is enough, but the manifest flag must also be on; every public
     * method below depends on this gate.
     */
    private fun allowedToCollectLocation(): Boolean {
        return (PermissionChecker.hasPermission(context, PermissionChecker.ACCESS_COARSE_LOCATION)
                || PermissionChecker.hasPermission(context, PermissionChecker.ACCESS_FINE_LOCATION))
                && appManifest.locationCollectionEnabled
    }

    /**
     * Attempt to read the last location from the location providers
     */
    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(): Maybe<Location> {
        if (!allowedToCollectLocation()) {
            Plog.trace("Location", "Location collection is either disabled or denied. So, No last location")
            return Maybe.empty()
        }

        // Providers are queried concurrently. A provider that errors or takes longer than 5
        // seconds completes with no value instead of failing the stream, so toList holds only the
        // locations that arrived.
        return Observable.fromIterable(courierLounge.geoProviders)
                .flatMapMaybe { geo: GeoProvider ->
                    geo.lastKnownLocation
                            .timeout(5, TimeUnit.SECONDS, ioThread())
                            .onErrorComplete()
                }
                .toList()
                .onErrorReturnItem(emptyList())
                .flatMapMaybe {
                    // Chooses the newest fix by time: fixes at 1000 and 2500 ms yield the 2500
                    // one. An empty list, such as when no provider answered, completes without a
                    // value.
                    Maybe.create<Location> { emitter ->
                        it.maxByOrNull { it.time }
                                ?.also(emitter::onSuccess)
                                ?: emitter.onComplete()
                    }
                }
    }

    /**
     * Request current location from the location providers
     */
    @SuppressLint("MissingPermission")
    fun getLocation(timeout: Time = seconds(10)): Maybe<Location> {
        if (!allowedToCollectLocation()) {
            Plog.trace("Location", "Location collection is either disabled or denied. No location provided")
            return Maybe.empty()
        }

        // Same merge as getLastKnownLocation, but the caller's timeout (10 seconds by default) is
        // both passed to each provider and used as the outer cutoff.
        return Observable.fromIterable(courierLounge.geoProviders)
                .flatMapMaybe { geo: GeoProvider ->
                    geo.getLocation(timeout)
                            .timeout(timeout.time, timeout.timeUnit, ioThread())
                            .onErrorComplete()
                }
                .toList()
                .onErrorReturnItem(emptyList())
                .flatMapMaybe {
                    Maybe.create<Location> { emitter ->
                        it.maxByOrNull { it.time }
                                ?.also(emitter::onSuccess)
                                ?: emitter.onComplete()
                    }
                }
    }

    /**
     * Returns a single with value of true if last location is available
     * from any location geoProviders. If timeout occurs before geoProviders can
     * complete operation, the result of that provider is regarded
     * as false.
     */
    @SuppressLint("MissingPermission")
    fun isLastLocationAvailable(): Single<Boolean> {
        if (!allowedToCollectLocation()) {
            Plog.trace("Location", "Location collection is either disabled or denied. Last location unavailable")
            return Single.just(false)
        }
        return Observable.fromIterable(courierLounge.geoProviders)
                .flatMapSingle {
                    // A provider that errors or exceeds 10 seconds counts as false. Then any emits
                    // true at the first true, and false if none is true or there are no providers.
                    it.isLastLocationAvailable()
                            .timeout(10, TimeUnit.SECONDS, ioThread())
                            .onErrorReturnItem(false)
                }
                .any { it }
    }

    /**
     * Request for a single location update.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(timeout: Time) {
        if (!allowedToCollectLocation()) {
            Plog.trace("Location", "Location collection is either disabled or denied. No location update requested")
            return
        }
        Plog.trace("Location", "Requesting location update")

        // Each call is wrapped separately, so one provider's exception is caught and the remaining
        // providers are still asked.
        courierLounge.geoProviders.forEach {
            // Ensure that all geoProviders are touched
            try {
                it.requestLocation(timeout)
            } catch (e: Exception) {
                Plog.warn
                        .withTag("Location")
                        .message("Failed to update location")
                        .useLogCatLevel(LogLevel.DEBUG)
                        .withData("Provider", it)
            }
        }
    }
}
