/*
 * A MaterialTextView that underlines its text by adding the underline paint flag once at
 * construction, while keeping any flags already set.
 */
package com.brarenex.app.presentation.component

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

class UnderlinedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {
    
    init {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

}
