/*
 * Sets a TextView's colour from a colour resource, resolved against the view's context.
 */
package com.brarenex.app.presentation.extension

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}
