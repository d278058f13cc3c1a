/*
 * Takes no arguments; its message is always the same fixed text.
 */
package co.brimevio.plus.messaging

class NoAvailableCourierException : Exception("No available courier")
