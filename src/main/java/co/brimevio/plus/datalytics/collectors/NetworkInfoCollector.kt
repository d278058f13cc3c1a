/*
 * Holds network, datalytics, geo and application-info helpers, all given at construction, and
 * declares no methods.
 */
package co.brimevio.plus.datalytics.collectors

import co.brimevio.plus.datalytics.utils.DatalyticsHelper
import co.brimevio.plus.utils.ApplicationInfoHelper
import co.brimevio.plus.utils.GeoUtils
import co.brimevio.plus.utils.NetworkInfoHelper

/**
 * Must be internal: its constructor exposes DatalyticsHelper, which is internal, and Kotlin
 * rejects an internal type in a public signature.
 */
internal class NetworkInfoCollector(
        private val networkInfoHelper: NetworkInfoHelper,
        private val datalyticsHelper: DatalyticsHelper,
        private val geoUtils: GeoUtils,
        private val applicationInfoHelper: ApplicationInfoHelper
)
