/*
 * An empty class: no constructor parameters, no fields, no methods.
 */
package co.brimevio.plus.fcm

class FcmDispatcher
