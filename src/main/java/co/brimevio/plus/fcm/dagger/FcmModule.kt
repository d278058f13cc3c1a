package co.brimevio.plus.fcm.dagger

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import co.brimevio.plus.fcm.geofence.FcmGeofenceReceiver

import com.google.android.gms.location.LocationServices

import dagger.Module
import dagger.Provides

@Module
class FcmModule {
    @Provides
    fun providesFusedLocationProviderClient(context: Context) =
            LocationServices.getFusedLocationProviderClient(context)

    @Provides
    fun providesFcmGeofenceIntent(context: Context): PendingIntent {
        val geofenceIntent = Intent(context, FcmGeofenceReceiver::class.java)
        // An explicit package keeps the broadcast inside this app.
        geofenceIntent.`package` = context.packageName
        // Location services fill in the geofence transition, so the intent must stay mutable; from
        // API 31 that has to be said with FLAG_MUTABLE, hence the check. FLAG_UPDATE_CURRENT with
        // request code 0 keeps reusing one intent.
        return PendingIntent.getBroadcast(context, 0, geofenceIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                else
                    PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
