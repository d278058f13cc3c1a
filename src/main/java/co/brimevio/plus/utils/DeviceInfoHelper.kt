/*
 * Keeps the Context it is built with; it has no methods.
 */
package co.brimevio.plus.utils

import android.content.Context

class DeviceInfoHelper(private val context: Context)
