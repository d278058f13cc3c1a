/*
 * Prompts for a text or number value, with optional message and default, delivering the answer as
 * a Single.
 */
package co.brimevio.plus.internal

import io.reactivex.Single

internal interface DebugInput {
    fun prompt(title: String, message: String?, default: String?): Single<String>

    fun promptNumber(title: String, message: String?, default: Long?): Single<Long>
}
