/*
 * A string-keyed mutable map whose extra put also takes a time-to-live.
 */
package co.brimevio.plus.utils

interface PersistedMap<T> : MutableMap<String, T> {
    fun put(key: String, value: T, timeToLive: Time): T?
}
