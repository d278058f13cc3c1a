package co.brimevio.plus.analytics

import co.brimevio.plus.analytics.event.Ecommerce
import co.brimevio.plus.analytics.event.EventAction
import co.brimevio.plus.analytics.messages.upstream.EcommerceMessage
import co.brimevio.plus.analytics.messages.upstream.EventMessage
import co.brimevio.plus.internal.BrimevioMoshi
import co.brimevio.plus.internal.BrimevioServiceApi
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.messaging.SendPriority

/**
 * This object can be used to interact with Brimevio Analytics system. You can create a custom event
 * and send it. You can also trace ecommerce data
 */
class BrimevioAnalytics internal constructor(private val postOffice: PostOffice,
                                          private val moshi: BrimevioMoshi,
                                          private val analyticsConnector: AnalyticsConnector) : BrimevioServiceApi {

    /**
     * Sends ecommerce data to server to be traced
     */
    fun sendEcommerceData(ecommerce: Ecommerce) {
        // Price is sent as a Double; the message goes out with SOON priority.
        postOffice.sendMessage(EcommerceMessage(ecommerce.name,
                ecommerce.price.toDouble(),
                ecommerce.category,
                ecommerce.quantity), SendPriority.SOON)
    }

    /**
     * Sends custom event to server to be traced
     */
    fun sendEvent(name: String) {
        // The server message is queued first. If queuing throws, local listeners are not notified.
        postOffice.sendMessage(EventMessage(name, EventAction.CUSTOM), SendPriority.SOON)

        // Listeners get only the event name, always tagged as a custom action on the server side.
        analyticsConnector.sendEvent(name)
    }
}
