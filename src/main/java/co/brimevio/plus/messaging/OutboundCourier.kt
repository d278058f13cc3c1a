package co.brimevio.plus.messaging

import io.reactivex.Completable

/**
 * Courier used for sending outgoing messages
 */
interface OutboundCourier {
    val courierId: String
    val maxParcelSize: Int
    /**
     * Completes once the parcel is sent; a failed send ends the Completable with an error.
     */
    fun sendParcel(parcel: UpstreamParcel): Completable
}
