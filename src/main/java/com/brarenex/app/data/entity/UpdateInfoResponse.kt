package com.brarenex.app.data.entity

/**
 * Only version and force_update are constructor properties, so equals, hashCode and copy use just
 * these two.
 */
data class UpdateInfoResponse(
    val version: String,
    val force_update: Boolean
) {
    class Url(val direct: String?)

    /**
     * Filled by Gson from the server's url object; null when the response has none.
     */
    val url: Url? = null

    override fun toString(): String =
        "UpdateInfoResponse(version=$version, force_update=$force_update, url=$url)"
}
