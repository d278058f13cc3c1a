package co.brimevio.plus.internal

import android.content.Context

/**
 * SDK settings kept in the app's SharedPreferences, so they outlive a restart. Each value is
 * stored under its key with the type it was given.
 */
class BrimevioConfig(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun containsKey(key: String): Boolean = preferences.contains(key)

    fun getString(key: String, default: String): String = preferences.getString(key, default) ?: default

    fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    fun getInteger(key: String, default: Int): Int = preferences.getInt(key, default)

    fun getLong(key: String, default: Long): Long = preferences.getLong(key, default)

    fun updateConfig(key: String, value: Any) {
        val editor = preferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    companion object {
        const val PREFERENCES_NAME = "brimevio_config"
    }
}
