/*
 * Keeps the DeviceInfoHelper it is built with; it has no methods.
 */
package co.brimevio.plus.datalytics.collectors

import co.brimevio.plus.utils.DeviceInfoHelper

class DeviceInfoCollector(private val deviceInfoHelper: DeviceInfoHelper)
