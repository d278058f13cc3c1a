/*
 * Extension functions on View that switch its visibility, hide or show it with an animation, and
 * attach swipe callbacks. The hide variants make the view invisible only once the animation ends,
 * while the show variant makes it visible before animating. Swipe setters store the callback in a
 * view tag and then install a touch listener that reads those tags at gesture time, so callbacks
 * set one after another on the same view all stay active.
 */
package com.brarenex.app.presentation.extension

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.brarenex.app.R
import com.brarenex.app.presentation.component.OnSwipeTouchListener

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.hideWithAnim(animRes: Int) {
    val anim = context?.getAnim(animRes)
    anim?.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            // INVISIBLE rather than GONE, so the view keeps its space in the layout after the
            // animation.
            invisible()
        }
    })

    startAnimation(anim)
}

fun View.hideWithAnim(animRes: Int, onEndListener: () -> Unit) {
    val anim = context?.getAnim(animRes)
    anim?.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            invisible()
            // Runs after the view is already invisible, so the callback sees the hidden state.
            onEndListener.invoke()
        }
    })

    startAnimation(anim)
}

fun View.showWithAnim(animRes: Int) {
    // Made visible first so the animation is seen as it plays.
    visible()

    startAnimation(context?.getAnim(animRes))
}

/**
 * The callback is kept in a tag of this view, so each view swipes with its own and lets it go
 * with the view.
 */
fun View.setOnSwipeDownListener(listener: (() -> Unit)?) {
    setTag(R.id.swipe_down_listener, listener)
    // Each call installs a new touch listener in place of the old one; the tags survive, so
    // swipe-down and swipe-left set in either order both keep working.
    setOnSwipeListeners(context, this)
}

/**
 * Passing null clears the tag, so a left swipe then does nothing while the touch listener stays
 * installed.
 */
fun View.setOnSwipeLeftListener(listener: (() -> Unit)?) {
    setTag(R.id.swipe_left_listener, listener)
    setOnSwipeListeners(context, this)
}

private var onSwipeRightListener: (() -> Unit)? = null
private var onSwipeTopListener: (() -> Unit)? = null

/**
 * Suppresses the lint warning about a touch listener that never calls performClick.
 */
@SuppressLint("ClickableViewAccessibility")
private fun setOnSwipeListeners(context: Context, view: View) {
    view.setOnTouchListener(object : OnSwipeTouchListener(context) {
        // A missing tag, or one that is not a function, makes the safe cast yield null, so nothing
        // runs.
        override fun onSwipeBottom() {
            (view.getTag(R.id.swipe_down_listener) as? () -> Unit)?.invoke()
        }

        override fun onSwipeTop() {
            // Unlike down and left, top and right read file-level variables that every view
            // shares.
            onSwipeTopListener?.invoke()
        }

        override fun onSwipeLeft() {
            (view.getTag(R.id.swipe_left_listener) as? () -> Unit)?.invoke()
        }

        override fun onSwipeRight() {
            onSwipeRightListener?.invoke()
        }

    })
}
