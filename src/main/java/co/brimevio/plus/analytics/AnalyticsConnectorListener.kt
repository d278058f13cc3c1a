/*
 * Callback contract for the event names that AnalyticsConnector.sendEvent relays.
 */
package co.brimevio.plus.analytics

interface AnalyticsConnectorListener {
    fun onEventTriggered(event: String)
}
