package co.brimevio.plus.messaging

import android.content.Context

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Defines properties and functions to implement messaging services.
 */
interface InboundCourier {
    /**
     * A constant ID for courier implementation.
     */
    val courierId: String

    /**
     * Registration data of the device for this courier.
     */
    val registrationData: Single<Map<String, Any?>>

    /**
     * Gets a courier-specific advertising ID.
     */
    fun advertisingId(context: Context): Single<String>

    /**
     * Gets up-to-date registration state of the device on the messaging service.
     */
    val registrationState: RegistrationState

    /**
     * Observes registration state of the device on the messaging service.
     */
    fun observeRegistrationState(): Observable<RegistrationState>

    /**
     * Does a revalidation of registration state with the courier, indicating if the device
     * has a valid registration token and is eligible to receive messages through this channel.
     */
    fun revalidateRegistrationState(): Single<RegistrationState>

    /**
     * Getting latest parcel data for the courier.
     */
    val parcelData: Single<Map<String, Any?>>

    /**
     * Topic specific functions
     */
    fun subscribeTopic(topicName: String): Completable

    /**
     * Counterpart of subscribeTopic. CourierLounge skips couriers whose registrationState is
     * UNAVAILABLE when picking the receive courier.
     */
    fun unsubscribeTopic(topicName: String): Completable

    /**
     * A function to indicate the current status of the process of syncing the registration token.
     */
    fun onTokenSyncing()

    /**
     * A function to indicate the current status of the process of syncing the registration token.
     */
    fun onTokenSynced()

}
