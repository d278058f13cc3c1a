/*
 * An empty class; AnalyticsMessenger receives one when it is built.
 */
package co.brimevio.plus.analytics.goal

class GoalTracker
