package com.brarenex.app.presentation.extension

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarenex.app.presentation.base.BaseAdapter

/**
 * listener returns true when more items are coming; only then is loading shown.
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
                            if (listener()) {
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
