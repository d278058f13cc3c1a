/*
 * An upstream message for one e-commerce item (name, Double price, optional category and
 * quantity), under message type 31.
 */
package co.brimevio.plus.analytics.messages.upstream

import co.brimevio.plus.messaging.UpstreamMessage

class EcommerceMessage(
        val name: String,
        val price: Double,
        val category: String?,
        val quantity: Long?
) : UpstreamMessage(MESSAGE_TYPE) {
    companion object {
        const val MESSAGE_TYPE = 31
    }
}
