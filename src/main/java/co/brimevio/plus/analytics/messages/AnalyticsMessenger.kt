/*
 * Keeps the post office and goal tracker it is given, with no methods.
 */
package co.brimevio.plus.analytics.messages

import co.brimevio.plus.analytics.goal.GoalTracker
import co.brimevio.plus.messaging.PostOffice

class AnalyticsMessenger(
        private val postOffice: PostOffice,
        private val goalTracker: GoalTracker
)
