package co.brimevio.plus.fcm.dagger

import co.brimevio.plus.fcm.FcmCourier
import co.brimevio.plus.fcm.FcmDispatcher
import co.brimevio.plus.fcm.FcmHandler
import co.brimevio.plus.fcm.FcmMessageHandler
import co.brimevio.plus.fcm.FcmPayloadHandler
import co.brimevio.plus.fcm.BrimevioFCM
import co.brimevio.plus.fcm.geofence.FcmGeofenceManager
import co.brimevio.plus.internal.BrimevioComponent

/**
 * Dagger component for FCM that extends BrimevioComponent. Each getter hands out the instance built
 * by its graph.
 */
interface FcmComponent : BrimevioComponent {
    fun getBrimevioFCM(): BrimevioFCM
    fun getFcmDispatcher(): FcmDispatcher
    fun getFcmHandler(): FcmHandler
    fun getFcmPayloadHandler(): FcmPayloadHandler
    fun getFcmGeofenceManager(): FcmGeofenceManager
    fun getFcmCourier(): FcmCourier
    fun getFcmMessageHandler(): FcmMessageHandler
}
