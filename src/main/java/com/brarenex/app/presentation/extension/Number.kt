/*
 * Helpers turning numbers into pixel sizes and display strings.
 */
package com.brarenex.app.presentation.extension

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.brarenex.app.R

/**
 * Uses system display metrics, not a view's; e.g. 8 at density 2 gives 16f.
 */
val Number.toPx get() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
)

fun Number.toAbbreviation(context: Context?): String? {
    return context?.resources?.let {
        when {
            // e.g. 2500 passes 2 to x_kilo; a null context returns null.
            toInt() >= 1000 -> it.getString(R.string.x_kilo, (toInt()/1000))
            toInt() >= 1000000 -> it.getString(R.string.x_kilo, (toInt()/1000000))
            else -> toString()
        }
    }
}

fun Number.toThousandsSeparated() = String.format("%,3d", this.toLong())
