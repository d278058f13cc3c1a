package co.brimevio.plus.analytics

import co.brimevio.plus.analytics.event.Ecommerce
import co.brimevio.plus.analytics.event.EventAction
import co.brimevio.plus.analytics.messages.upstream.EcommerceMessage
import co.brimevio.plus.analytics.messages.upstream.EventMessage
import co.brimevio.plus.internal.BrimevioMoshi
import co.brimevio.plus.messaging.*
import org.junit.Assert.*
import org.junit.Test

class BrimevioAnalyticsTest {
    @Test
    fun eventAndEcommerceAreStoredWithTheirPriority() {
        val store = MessageStore()
        val events = store.eventRelay.test()
        val analytics = BrimevioAnalytics(PostOffice(store), BrimevioMoshi(), AnalyticsConnector())
        analytics.sendEvent("signup")
        analytics.sendEcommerceData(Ecommerce("book", 12, "shop", 2))

        val (event, item) = store.storedMessages.values.sortedBy { it.message.messageType }
        with(event.message as EventMessage) { assertEquals("signup" to EventAction.CUSTOM, name to action) }
        with(item.message as EcommerceMessage) { assertEquals(listOf("book", 12.0, "shop", 2L), listOf(name, price, category, quantity)) }
        assertTrue(listOf(event, item).all { it.sendPriority == SendPriority.SOON && it.messageState == UpstreamMessageState.CREATED })
        assertEquals(mapOf(EventMessage.MESSAGE_TYPE to 1, EcommerceMessage.MESSAGE_TYPE to 1), store.messageTypeCounts)
        assertEquals(store.storedMessages.keys, events.values().map { (it as MessageStoreEvent.MessageAddedEvent).messageId }.toSet())
    }
}
