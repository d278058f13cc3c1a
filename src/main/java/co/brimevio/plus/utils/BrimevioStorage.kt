/*
 * Internal holder of a BrimevioMoshi and a Context, with no methods.
 */
package co.brimevio.plus.utils

import android.content.Context

import co.brimevio.plus.internal.BrimevioMoshi

internal class BrimevioStorage(
        private val moshi: BrimevioMoshi,
        private val context: Context
)
