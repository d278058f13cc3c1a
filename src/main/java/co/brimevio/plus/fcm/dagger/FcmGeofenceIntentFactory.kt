/*
 * Dagger provider that asks FcmModule for the geofence broadcast PendingIntent on every get(), and
 * throws if the module returns null.
 */
package co.brimevio.plus.fcm.dagger

import android.app.PendingIntent
import android.content.Context

import dagger.internal.Preconditions

import javax.inject.Provider

class FcmGeofenceIntentFactory(
        val module: FcmModule,
        val contextProvider: Provider<Context>
) : Provider<PendingIntent> {

    override fun get(): PendingIntent {
        return Preconditions.checkNotNullFromProvides(module.providesFcmGeofenceIntent(contextProvider.get()))
    }
}
