package co.brimevio.plus.fcm

import co.brimevio.plus.internal.BrimevioServiceApi

/**
 * Exposes the FCM handler, token store and service manager as one Brimevio service.
 */
class BrimevioFCM(
        private val fcmHandlerImpl: FcmHandler,
        private val fcmTokenStore: FcmTokenStore,
        private val fcmServiceManager: FcmServiceManager
) : BrimevioServiceApi
