package co.brimevio.plus.messaging

import co.brimevio.plus.utils.rx.PublishRelay
import co.brimevio.plus.utils.rx.Relay

/**
 * The upstream messages waiting to be sent, by id, with a count per message type.
 */
class MessageStore {
    val storedMessages: MutableMap<String, StoredUpstreamMessage> = mutableMapOf()

    /**
     * Ids of disposed messages: a later save of one of them does not bring it back.
     */
    val disposedIds: MutableCollection<String> = mutableSetOf()

    val messageTypeCounts: MutableMap<Int, Int> = mutableMapOf()

    val eventRelay: Relay<MessageStoreEvent> = PublishRelay.create()

    /**
     * A new message is added, counted under its type and announced; a known one is replaced.
     */
    fun save(message: StoredUpstreamMessage, persist: Boolean) {
        if (message.messageId in disposedIds) return
        val isNew = storedMessages.put(message.messageId, message) == null
        if (isNew) {
            val type = message.message.messageType
            messageTypeCounts[type] = (messageTypeCounts[type] ?: 0) + 1
            eventRelay.accept(MessageStoreEvent.MessageAddedEvent(message.messageId))
        }
    }
}
