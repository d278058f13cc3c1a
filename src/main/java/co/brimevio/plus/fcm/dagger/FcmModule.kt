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
        // FLAG_IMMUTABLE is only available from API 23, hence the check. FLAG_UPDATE_CURRENT with
        // request code 0 keeps reusing one intent.
        return PendingIntent.getBroadcast(context, 0, geofenceIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else
                    PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
