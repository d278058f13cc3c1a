package co.brimevio.plus.messaging

import co.brimevio.plus.utils.Time

class StoredUpstreamMessage(private val messageStore: MessageStore,
                            /**
                             * The unique id assigned to this message for identification
                             */
                            val messageId: String,
                            /**
                             * The actual message that is to be sent
                             */
                            val message: UpstreamMessage,
                            /**
                             * The priority of this message for sending
                             */
                            val sendPriority: SendPriority,
                            /**
                             * Indicates whether this message can not be sent without
                             * a valid brimevio identity
                             */
                            val requiresRegistration: Boolean,
                            /**
                             * Expected size of the message
                             */
                            val messageSize: Int,
                            /**
                             * The parcel group that this message was originally
                             * allocated for sending to
                             */
                            val parcelGroupKey: String?,
                            /**
                             * Expiry time for this message in case it wasn't sent
                             */
                            val expireAfter: Time?,
                            /**
                             * The current state of this message's sending process
                             */
                            initialMessageState: UpstreamMessageState,
                            /**
                             * The dictionary indicating the amount of times each courier has attempted
                             * and failed to send this message
                             * <Courier id, fail count>
                             */
                            sendAttempts: Map<String, Int>? = null,
                            val httpParcelGroupKey: String?,
                            initialHttpMessageState: UpstreamMessageState) {

    /**
     * Changed only through updateState, so each change can be saved with it.
     */
    var messageState: UpstreamMessageState = initialMessageState
        private set

    var httpMessageState: UpstreamMessageState = initialHttpMessageState
        private set

    /**
     * Copied into a new mutable map, so the caller's map is never changed; null starts empty.
     */
    val sendAttempts = sendAttempts?.toMutableMap() ?: mutableMapOf()

    fun disposeMessage() {
        messageStore.disposedIds.add(messageId)
        messageStore.storedMessages.remove(messageId)
        messageStore.eventRelay.accept(MessageStoreEvent.MessageRemovedEvent(messageId))
        // A type with no recorded count drops to 0 rather than -1.
        messageStore.messageTypeCounts[message.messageType] =
                (messageStore.messageTypeCounts[message.messageType] ?: 1) - 1
    }

    fun recordFailedSendAttempt(courierId: String) {
        // A courier's first failure records 1. The count is saved without persisting.
        sendAttempts[courierId] = (sendAttempts[courierId] ?: 0) + 1
        save(false)
    }

    fun save(persists: Boolean) {
        messageStore.save(this, persists)
    }

    /**
     * Tracks the HTTP send path separately from messageState.
     */
    fun updateHttpState(state: UpstreamMessageState, save: Boolean = true) {
        this.httpMessageState = state
        if (save) {
            save(false)
        }
    }

    /**
     * With save = false, only the field changes in memory until save is called.
     */
    fun updateState(state: UpstreamMessageState, save: Boolean = true) {
        this.messageState = state
        if (save) {
            save(false)
        }
    }
}
