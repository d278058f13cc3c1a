package co.brimevio.plus.messaging

import java.util.UUID

/**
 * Takes upstream messages in and keeps each in the message store until a courier sends it.
 */
class PostOffice(private val messageStore: MessageStore) {
    fun sendMessage(message: UpstreamMessage, priority: SendPriority) {
        StoredUpstreamMessage(
                messageStore = messageStore,
                messageId = UUID.randomUUID().toString(),
                message = message,
                sendPriority = priority,
                requiresRegistration = true,
                messageSize = 0,
                parcelGroupKey = null,
                expireAfter = null,
                initialMessageState = UpstreamMessageState.CREATED,
                httpParcelGroupKey = null,
                initialHttpMessageState = UpstreamMessageState.CREATED
        ).save(true)
    }
}
