package com.brarenex.app.presentation.component

import androidx.recyclerview.widget.RecyclerView

/**
 * A custom [RecyclerView.OnScrollListener] to detect scroll direction and state changes in a [RecyclerView].
 *
 * This listener implements [RecyclerView.OnScrollListener] and provides callbacks via the [OnListScrollListener] interface.
 *
 * @param delegate Implements [OnListScrollListener] to receive callbacks for scroll events.
 */
class CustomScrollListener(
    private val delegate: OnListScrollListener
) : RecyclerView.OnScrollListener() {

    /**
     * Keeps the direction of the last non-zero dy. Starts false, so a drag before any scroll
     * reports false.
     */
    private var lastScrollStateIsUp: Boolean = false

    /**
     * Interface definition for callbacks invoked during scrolling of a [RecyclerView] list.
     */
    interface OnListScrollListener {

        /**
         * Called when the list is scrolled with a positive vertical offset.
         */
        fun onScrollUp()

        /**
         * Called when the list is scrolled with a negative vertical offset.
         */
        fun onScrollDown()

        /**
         * Called when the user starts dragging the list.
         *
         * @param isUp True if the last scroll state was up, false if it was down.
         */
        fun onScrollEnded(isUp: Boolean)
    }

    /**
     * Callback method invoked when the scroll state changes.
     *
     * @param recyclerView The [RecyclerView] whose scroll state is changing.
     * @param newState The new scroll state.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> showLog("The RecyclerView is not scrolling")
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                showLog("Scrolling now")
                // Fired when a new drag starts, reporting the direction of the previous movement
                // rather than of this gesture.
                delegate.onScrollEnded(lastScrollStateIsUp)
            }
            RecyclerView.SCROLL_STATE_SETTLING -> showLog("Scroll Settling")
            else -> return
        }
    }

    private fun showLog(log: String) {
    }

    /**
     * Callback method invoked when the [RecyclerView] has been scrolled.
     *
     * @param recyclerView The [RecyclerView] that has been scrolled.
     * @param dx The amount of horizontal scroll.
     * @param dy The amount of vertical scroll.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A positive dy means the content moved up. A dy of 0 triggers no callback and leaves the
        // stored direction unchanged.
        if (dy > 0) {
            delegate.onScrollUp()
            lastScrollStateIsUp = true
        } else if (dy < 0) {
            delegate.onScrollDown()
            lastScrollStateIsUp = false
        }
    }

}
