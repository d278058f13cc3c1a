/*
 * Keeps a Context, geo and network helpers and the AppManifest, whose location collection setting
 * is true unless the manifest sets it false.
 */
package co.brimevio.plus.datalytics.collectors

import android.content.Context

import co.brimevio.plus.AppManifest
import co.brimevio.plus.utils.GeoUtils
import co.brimevio.plus.utils.NetworkInfoHelper

class LocationCollector(
        private val context: Context,
        private val geoUtils: GeoUtils,
        private val networkInfoHelper: NetworkInfoHelper,
        private val appManifest: AppManifest
)
