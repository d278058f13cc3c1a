/*
 * Exception for a failed parcel send, optionally carrying the underlying cause.
 */
package co.brimevio.plus.messaging

class ParcelSendException(message: String, cause: Throwable? = null)
    : Exception(message, cause)
