/*
 * An upstream message naming an event and its action, under message type 30, one below
 * e-commerce's 31.
 */
package co.brimevio.plus.analytics.messages.upstream

import co.brimevio.plus.analytics.event.EventAction
import co.brimevio.plus.messaging.UpstreamMessage

class EventMessage(
        val name: String,
        val action: EventAction
) : UpstreamMessage(MESSAGE_TYPE) {
    companion object {
        const val MESSAGE_TYPE = 30
    }
}
