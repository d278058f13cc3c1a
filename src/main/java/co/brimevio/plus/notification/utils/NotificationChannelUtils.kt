/*
 * Keeps the Context it is built with; it declares no methods.
 */
package co.brimevio.plus.notification.utils

import android.content.Context

class NotificationChannelUtils(private val context: Context)
