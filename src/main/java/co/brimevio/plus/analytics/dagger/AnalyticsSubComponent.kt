package co.brimevio.plus.analytics.dagger

import co.brimevio.plus.analytics.AnalyticsConnector
import co.brimevio.plus.internal.BrimevioComponent

/**
 * Exposes AnalyticsConnector to other Brimevio components through the dependency graph.
 */
interface AnalyticsSubComponent : BrimevioComponent {
    fun analyticsConnector(): AnalyticsConnector
}
