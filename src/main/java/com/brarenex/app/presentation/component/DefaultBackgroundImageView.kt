/*
 * Draws a fixed background image over a solid background color, center-cropped to fill the view.
 * The whole view, background included, is then drawn at twice its size around its pivot.
 */
package com.brarenex.app.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.brarenex.app.R

class DefaultBackgroundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.primary_bg_color))
        setImageResource(R.drawable.img_primary_bg)
        scaleType = ImageView.ScaleType.CENTER_CROP
        scaleX = 2f
        scaleY = 2f
    }

}
