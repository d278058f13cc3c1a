/*
 * Order entity whose raw status and remains strings are exposed only through parsing accessors.
 */
package com.brarenex.app.domain.entity

data class Order(
    private val id: Long,
    private val cateId: Long,
    private val serviceId: Long,
    private val uid: Long,
    val link: String,
    val quantity: Int,
    val charge: Double,
    private val status: String,
    val startCounter: Int?,
    private val remains: String,
    val created: Long,
    private val changed: Long,
    val service: Service
) {
    /**
     * Non-numeric remains fall back to 0. For example, "12" gives 12, while "" or "abc" fail
     * toIntOrNull, stay a String, and the Int cast yields null.
     */
    fun getRemains(): Int = remains.intOrString() as? Int ?: 0
    /**
     * Case-sensitive exact match on theName, so an unrecognised value such as "Completed" returns
     * null.
     */
    fun getStatusEnum(): Status? = Status.values().find { status == it.theName }

    private fun String.intOrString(): Any = toIntOrNull() ?: this

    enum class Status(val theName: String) {
        COMPLETED("completed"),
        PROCESSING("processing"),
        IN_PROGRESS("inprogress"),
        PENDING("pending"),
        PARTIAL("partial"),
        REFUNDED("refunded"),
        CANCELED("canceled")
    }
}
