package co.brimevio.plus.utils.log

import android.util.Log

/**
 * The logcat priority a log item is written with.
 */
enum class LogLevel(val priority: Int) {
    DEBUG(Log.DEBUG)
}
