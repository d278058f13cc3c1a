/*
 * Contract for a location source identified by providerId: it checks last-location availability,
 * requests or fetches locations at an interval, registers and removes geofences, and streams
 * strings when geofences trigger.
 */
package co.brimevio.plus.messaging

import android.location.Location

import co.brimevio.plus.messages.downstream.GeofenceMessage
import co.brimevio.plus.utils.Time

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface GeoProvider {
    val providerId: String

    fun isLastLocationAvailable(): Single<Boolean>
    fun requestLocation(interval: Time)
    fun getLocation(interval: Time): Maybe<Location>

    fun registerGeofence(message: GeofenceMessage): Single<Boolean>
    fun removeGeofence(id: String): Single<Boolean>

    fun onGeofenceTriggered(): Observable<String>

    val lastKnownLocation: Maybe<Location>
}
