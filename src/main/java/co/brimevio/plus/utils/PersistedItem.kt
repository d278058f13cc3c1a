/*
 * Defines a stored value with get, set and delete, usable as a delegated property forwarding to
 * get and set.
 */
package co.brimevio.plus.utils

import kotlin.reflect.KProperty

interface PersistedItem<T> {
    fun get(): T
    fun set(value: T)
    fun delete()
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = get()
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)
}
