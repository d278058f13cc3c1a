/*
 * Base RecyclerView adapter over a mixed list of rows, where a trailing loading row is marked by
 * an integer sentinel. addItems replaces all rows and addItemsRangeChange appends. Both first drop
 * the loading row. showLoading and hideLoading keep isLoading in step with whether that sentinel
 * row is present. Subclasses can use LoadingViewHolder to display the sentinel row.
 */
package com.brarenex.app.presentation.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarenex.app.databinding.ItemLoadingBinding

abstract class BaseAdapter:  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Sentinel stored in the list as the loading row, found again by equality in hideLoading.
     */
    val loading= -1
    var list = mutableListOf<Any>()
        private set
    /**
     * Read-only view of the same backing list, not a copy.
     */
    val items: List<Any?> get() = list
    var isLoading = false
        private set

    override fun getItemCount(): Int = list.size

    fun getItem(position: Int) = list[position]


    fun addItems(list: List<Any>) {
        hideLoading()
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }


    fun addItemsRangeChange(list: List<Any>) {
        hideLoading()
        this.list.addAll(list)
        // The new rows are the last list.size ones.
        notifyItemRangeInserted(itemCount - list.size, list.size)
    }


    /**
     * Passes the item only as a change payload; the backing list is not modified.
     */
    fun updateItem(position: Int, item: Any) =
        notifyItemChanged(position, item)


    fun showLoading() {
        try {
            // Guards against adding a second loading row.
            if (!isLoading) {
                list.add(loading)
                notifyItemInserted(list.size - 1)
                isLoading = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideLoading() {
        try {
            if (list.isNotEmpty() && list[list.size - 1] == loading) {
                list.removeAt(list.size - 1)
                // After removal, size equals the loader's former index: with 5 rows, the loader at
                // 4 is removed and position 4 is reported.
                notifyItemRemoved(list.size)
            }
            // Reset even when no loading row was found at the end.
            isLoading = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }




    class LoadingViewHolder(binding: ItemLoadingBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup) =
                LoadingViewHolder(ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
