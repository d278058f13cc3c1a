/*
 * Keeps a Context and an HttpUtils given at construction, with no methods.
 */
package co.brimevio.plus.utils

import android.content.Context

class FileDownloader(
        private val context: Context,
        private val httpUtils: HttpUtils
)
