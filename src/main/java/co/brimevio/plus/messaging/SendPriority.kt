/*
 * Send priorities; PostOffice.sendMessage takes one and stores it with the message.
 */
package co.brimevio.plus.messaging

enum class SendPriority {
    SOON
}
