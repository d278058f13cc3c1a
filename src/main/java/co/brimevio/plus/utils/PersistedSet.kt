/*
 * Declares a mutable set type adding no members beyond MutableSet.
 */
package co.brimevio.plus.utils

interface PersistedSet<T> : MutableSet<T>
