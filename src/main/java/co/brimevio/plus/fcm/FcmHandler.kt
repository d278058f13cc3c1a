/*
 * An empty class with no members and no constructor parameters.
 */
package co.brimevio.plus.fcm

class FcmHandler
