package co.brimevio.plus.messaging

import co.brimevio.plus.internal.BrimevioMoshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * A parser to provide functions to parse downstream messages using [BrimevioMoshi].
 */
abstract class DownstreamMessageParser<T> internal constructor(
        messageType: Int,
        private val adapterProvider: (Moshi) -> JsonAdapter<T>
) {
    /**
     * The type of downstream message.
     */
    val messageType: Int = messageType

    /**
     * Parses a [RawMessage] to specific message type.
     */
    internal fun parseMessage(brimevioMoshi: BrimevioMoshi, rawMessage: RawMessage): T? {
        // A new adapter is built on every call. rawData is read as already-decoded JSON values,
        // not as JSON text.
        return adapterProvider(brimevioMoshi.moshi).fromJsonValue(rawMessage.rawData)
    }
}
