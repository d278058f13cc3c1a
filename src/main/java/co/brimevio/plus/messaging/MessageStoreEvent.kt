/*
 * Events on MessageStore's relay; save emits MessageAddedEvent only for a new id.
 */
package co.brimevio.plus.messaging

sealed class MessageStoreEvent {
    class MessageAddedEvent(val messageId: String) : MessageStoreEvent()
    class MessageRemovedEvent(val messageId: String) : MessageStoreEvent()
}
