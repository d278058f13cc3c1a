/*
 * Tests CourierLounge's choice of receive and send couriers, and the path of one upstream message
 * from PostOffice into MessageStore. Couriers are dynamic Proxy objects that answer only their id
 * and registration state. One that also implements OutboundCourier can come back as the send
 * courier. The second test follows one stored message through failed attempts, a state change and
 * disposal. It checks the store's maps, its per-type counts and the last event on its relay.
 */
package co.brimevio.plus.messaging

import co.brimevio.plus.AppManifest
import co.brimevio.plus.analytics.event.EventAction
import co.brimevio.plus.analytics.messages.upstream.EventMessage
import co.brimevio.plus.internal.BrimevioConfig
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class CourierLoungeTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A courier as the library's caller hands it in; [sends] makes it an outbound courier too. */
    private fun courier(id: String, state: RegistrationState, sends: Boolean = false): InboundCourier {
        // With sends set, one proxy implements both interfaces, so the object registered as
        // inbound is the very object getSendCourier can return.
        val types = if (sends) arrayOf(InboundCourier::class.java, OutboundCourier::class.java) else arrayOf(InboundCourier::class.java)
        // Every other interface method gets null from this handler. Proxy turns that into a
        // NullPointerException for a method with a primitive return type.
        return Proxy.newProxyInstance(javaClass.classLoader, types) { _, method, _ ->
            when (method.name) { "getCourierId" -> id; "getRegistrationState" -> state; else -> null }
        } as InboundCourier
    }

    @Test
    fun receiveAndSendCourierAreChosen() {
        val lounge = CourierLounge(BrimevioConfig(app), AppManifest(app))
        // A courier that is UNAVAILABLE is used for neither receiving nor sending.
        lounge.registerInboundCourier(courier("fcm", RegistrationState.UNAVAILABLE))
        assertNull(lounge.getReceiveCourier())
        assertNull(lounge.getSendCourier())

        val hms = courier("hms", RegistrationState.REGISTERED, sends = true)
        lounge.registerInboundCourier(hms)
        assertSame(hms, lounge.getReceiveCourier())

        val fcm = courier("fcm", RegistrationState.REGISTERED)
        lounge.registerInboundCourier(fcm)
        assertEquals("fcm", lounge.preferredCourier)
        assertSame(fcm, lounge.getReceiveCourier())
        // hms still sends, yet the send courier is null here. So sending follows the preferred
        // courier, which is now fcm and has no outbound side.
        assertNull(lounge.getSendCourier())

        // An unmatched id is set first, then hms. A new CourierLounge on the same application
        // reads hms back, so the preference is kept outside the instance.
        lounge.preferredCourier = "unknown"
        lounge.preferredCourier = "hms"
        assertEquals("hms", CourierLounge(BrimevioConfig(app), AppManifest(app)).preferredCourier)
        assertSame(hms, lounge.getReceiveCourier())
        assertSame(hms, lounge.getSendCourier())
    }

    @Test
    fun storedMessageCountsAttemptsKeepsStateAndIsDisposed() {
        val store = MessageStore()
        // Subscribing before the send lets the observer record every event the store emits.
        val events = store.eventRelay.test()
        PostOffice(store).sendMessage(EventMessage("open", EventAction.CUSTOM), SendPriority.SOON)
        // single() fails unless sending exactly one message left exactly one stored entry.
        val stored = store.storedMessages.values.single()
        // Attempts are counted per courier id: fcm twice and hms once give the map below.
        listOf("fcm", "fcm", "hms").forEach(stored::recordFailedSendAttempt)
        assertEquals(mapOf("fcm" to 2, "hms" to 1), stored.sendAttempts)
        stored.updateState(UpstreamMessageState.SENT)
        // updateState is seen through the store's own map entry, not only on the stored object.
        assertEquals(UpstreamMessageState.SENT, store.storedMessages.getValue(stored.messageId).messageState)

        stored.disposeMessage()
        // An attempt recorded after disposal must not put the message back into the store.
        stored.recordFailedSendAttempt("fcm")
        assertTrue(store.storedMessages.isEmpty())
        assertTrue(stored.messageId in store.disposedIds)
        // The count for the event message type drops back to 0 and is not removed.
        assertEquals(0, store.messageTypeCounts[EventMessage.MESSAGE_TYPE])
        assertEquals(stored.messageId, (events.values().last() as MessageStoreEvent.MessageRemovedEvent).messageId)
    }
}
