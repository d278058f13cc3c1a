/*
 * Lists orders with a loading row: getItemViewType marks the entry equal to the inherited loading
 * marker as LOADING, and both create and bind dispatch on that ordinal. Data rows are OrderItem
 * entries bound to an OrderViewHolder whose layout variant follows isSmallBinding, with callbacks
 * for toggling details and reordering.
 */
package com.brarenex.app.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarenex.app.domain.entity.Order
import com.brarenex.app.domain.entity.OrderItem
import com.brarenex.app.presentation.base.BaseAdapter
import com.brarenex.app.presentation.viewholder.OrderViewHolder

class OrdersAdapter(private val isEnglishLanguage: Boolean,
                    private val isSmallBinding: Boolean) : BaseAdapter() {

    enum class ItemType {
        LOADING, DATA
    }

    private var onReOrderClicked: ((Order) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) == loading) ItemType.LOADING.ordinal else ItemType.DATA.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ItemType.LOADING.ordinal)
            LoadingViewHolder.create(parent) else OrderViewHolder.create(parent, isSmallBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows carry no data, so only DATA rows are bound.
        if (getItemViewType(position) == ItemType.DATA.ordinal) {
            val item = getItem(position) as OrderItem
            (holder as OrderViewHolder)
                .bind(item, isEnglishLanguage,
                    {
                        (items[position] as OrderItem).isDetailVisible = !it.isDetailVisible
                        // After the stored entry's detail flag is flipped, the row goes to
                        // updateItem so it can redraw in its new state.
                        updateItem(position, item)
                    }, {
                        // Does nothing until setOnReOrderClickedListener has been called.
                        onReOrderClicked?.invoke(it)
                    })
        }
    }

    fun setOnReOrderClickedListener(onReOrderClicked: (Order) -> Unit) {
        this.onReOrderClicked = onReOrderClicked
    }
}
