package co.brimevio.plus.analytics.event

/**
 * An e-commerce item to trace: its name, price, and optionally its category and quantity.
 */
class Ecommerce(
        val name: String,
        val price: Number,
        val category: String? = null,
        val quantity: Long? = null
)
