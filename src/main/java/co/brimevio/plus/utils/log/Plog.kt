package co.brimevio.plus.utils.log

import android.util.Log

import co.brimevio.plus.internal.BrimevioSchedulers

/**
 * The SDK's log: writes to logcat, with any extra fields after the message.
 */
object Plog {
    fun trace(tag: String, message: String, vararg fields: Pair<String, Any?>) {
        Log.v(tag, format(message, fields.toMap()))
    }

    fun error(tag: String, t: Throwable) {
        Log.e(tag, t.message, t)
    }

    /**
     * A warning filled in by chained calls; it is written once the chain has run.
     */
    val warn: LogItem
        get() = LogItem(Log.WARN).also { BrimevioSchedulers.cpu.scheduleDirect(it::log) }

    private fun format(message: String, fields: Map<String, Any?>) =
            if (fields.isEmpty()) message else "$message $fields"

    class LogItem internal constructor(private var priority: Int) {
        private var tag = "Brimevio"
        private var message = ""
        private val data = mutableMapOf<String, Any?>()

        fun withTag(tag: String) = apply { this.tag = tag }
        fun message(message: String) = apply { this.message = message }
        fun useLogCatLevel(level: LogLevel) = apply { priority = level.priority }
        fun withData(key: String, value: Any?) = apply { data[key] = value }

        internal fun log() {
            Log.println(priority, tag, format(message, data))
        }
    }
}
