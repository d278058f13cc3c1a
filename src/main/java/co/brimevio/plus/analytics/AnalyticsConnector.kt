/*
 * Relays an event name to every listener held in analyticsListeners, in list order.
 */
package co.brimevio.plus.analytics

class AnalyticsConnector {
    private val analyticsListeners = mutableListOf<AnalyticsConnectorListener>()

    fun sendEvent(event: String) {
        for (listener in analyticsListeners) {
            listener.onEventTriggered(event)
        }
    }
}
