/*
 * The actions an event message may carry; CUSTOM is the only one.
 */
package co.brimevio.plus.analytics.event

enum class EventAction {
    CUSTOM
}
