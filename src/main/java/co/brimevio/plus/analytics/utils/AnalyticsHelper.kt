/*
 * An empty class with no constructor parameters, fields or methods.
 */
package co.brimevio.plus.analytics.utils

class AnalyticsHelper
