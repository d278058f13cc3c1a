/*
 * A two-value state; declaration order gives REGISTERED ordinal 0, UNAVAILABLE 1.
 */
package co.brimevio.plus.messaging

enum class RegistrationState {
    REGISTERED,
    UNAVAILABLE
}
