package co.brimevio.plus.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * An upstream message that brings the Moshi adapter for its own type.
 */
abstract class TypedUpstreamMessage<T>(
        messageType: Int,
        @Transient private val adapterFactory: (Moshi) -> JsonAdapter<T>
) : UpstreamMessage(messageType)
