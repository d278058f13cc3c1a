/*
 * Keeps a Context given at construction and has no methods.
 */
package co.brimevio.plus.notification.utils

import android.content.Context

class NotificationUtils(private val context: Context)
