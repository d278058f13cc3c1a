/*
 * A MaterialButton with fixed app styling, set up once in init. It first reads three XML
 * attributes (icon visibility, background tint, text size), each falling back to its field
 * default. It then applies a corner radius, white text and icon, and places the icon after the
 * text. If the icon flag is set, it shows an arrow drawable with a smaller end padding; otherwise
 * it removes any icon and uses equal side padding. Changing the fields after construction has no
 * effect.
 */
package com.brarenex.app.presentation.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.brarenex.app.R
import com.brarenex.app.presentation.extension.getColorByRes
import com.brarenex.app.presentation.extension.getDrawableByRes
import com.google.android.material.button.MaterialButton

@SuppressLint("RestrictedApi")
class DefaultButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {

    private var backgroundTint = context.getColorByRes(R.color.light_blue)
    /**
     * Default is in pixels, not sp: it is the fallback for getDimensionPixelSize and is later
     * applied with COMPLEX_UNIT_PX, so it yields 20 px.
     */
    private var textFontSize = 20
    private var iconVisibility = false

    init {
        // Both default style arguments are 0, so only values given on this view in XML override
        // the field defaults.
        context.theme.obtainStyledAttributes(attrs, R.styleable.DefaultButton, 0, 0).apply {
            try {
                iconVisibility = getBoolean(R.styleable.DefaultButton_iconVisibility, iconVisibility)
                backgroundTint = getColor(R.styleable.DefaultButton_android_backgroundTint, backgroundTint)
                textFontSize = getDimensionPixelSize(R.styleable.DefaultButton_text_font_size, textFontSize)
            } finally {
                // Recycling in finally returns the TypedArray even if one of the reads throws.
                recycle()
            }
        }

        //set custom attribute

        setCornerRadius(resources.getDimension(R.dimen.default_radius).toInt())
        setTextColor(ContextCompat.getColor(context, R.color.white))
        // PX matches textFontSize, which is already a pixel size.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize.toFloat())
        backgroundTintList = ColorStateList.valueOf(backgroundTint)
        iconPadding = resources.getDimension(R.dimen.margin_x_long).toInt()
        iconTint = ColorStateList.valueOf(context.getColorByRes(R.color.white))
        iconGravity = ICON_GRAVITY_END

        if (iconVisibility) {
            icon = context.getDrawableByRes(R.drawable.ic_next_arrow_white)
            // Relative padding swaps start and end in right-to-left layouts; the end side uses
            // margin_long instead of margin_xx_long to make room for the arrow.
            setPaddingRelative(
                resources.getDimension(R.dimen.margin_xx_long).toInt(),
                resources.getDimension(R.dimen.margin_normal).toInt(),

                resources.getDimension(R.dimen.margin_long).toInt(),
                resources.getDimension(R.dimen.margin_normal).toInt()
            )
        } else {
            icon = null
            setPadding(
                resources.getDimension(R.dimen.margin_xx_long).toInt(),
                resources.getDimension(R.dimen.margin_normal).toInt(),

                resources.getDimension(R.dimen.margin_xx_long).toInt(),
                resources.getDimension(R.dimen.margin_normal).toInt()
            )
        }
    }
}
