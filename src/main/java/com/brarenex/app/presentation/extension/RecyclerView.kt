package com.brarenex.app.presentation.extension

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarenex.app.presentation.base.BaseAdapter

/**
 * listener returns true when more items are coming; only then, and while they have not come, is
 * loading shown.
 */
fun RecyclerView.onLoadMore(listener: () -> Boolean) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            recyclerView.adapter?.let { adapter ->
                if (adapter is BaseAdapter) {
                    if (
                        !adapter.isLoading &&
                        layoutManager is LinearLayoutManager
                    ) {
                        val lastPos =
                            (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                        // Fires only when the last item is fully visible; the isLoading check
                        // stops repeated calls during continued scrolling.
                        if (lastPos == (adapter.items.size - 1)) {
                            // A page that came back before the listener returned is in already,
                            // and its loading row is not to follow it.
                            val count = adapter.itemCount
                            if (listener() && adapter.itemCount == count) {
                                adapter.showLoading()
                                scrollToPosition(lastPos + 1)
                            }
                        }
                    }
                }
            }

        }
    })
}
