/*
 * Shortcuts that resolve color, drawable and animation resource ids against the receiving Context,
 * using the AndroidX compat helpers and AnimationUtils.
 */
package com.brarenex.app.presentation.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

fun Context.getColorByRes(colorRes : Int) : Int {
    return ContextCompat.getColor(this, colorRes)
}

fun Context.getDrawableByRes(drawableRes: Int) : Drawable? {
    // A null theme is passed, so the drawable is loaded without a Theme.
    return ResourcesCompat.getDrawable(resources, drawableRes, null)
}

fun Context.getAnim(animRes: Int) : Animation {
    return AnimationUtils.loadAnimation(this, animRes)
}
