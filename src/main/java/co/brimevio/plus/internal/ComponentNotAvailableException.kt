package co.brimevio.plus.internal

/**
 * Thrown when a component the SDK needs is not available.
 */
class ComponentNotAvailableException(message: String) : Exception(message)
