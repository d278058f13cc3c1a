/*
 * Binds each entry of the inherited list, cast to Category, into a CategoryViewHolder with the
 * language flag and the selection listener; all rows share one view type.
 */
package com.brarenex.app.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarenex.app.domain.entity.Category
import com.brarenex.app.presentation.base.BaseAdapter
import com.brarenex.app.presentation.viewholder.CategoryViewHolder

class CategoriesAddOrderAdapter(private val isEnglishLanguage: Boolean) : BaseAdapter() {

    private var onCategorySelectedListener: ((Category) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder)
            .bind(list[position] as Category, isEnglishLanguage, onCategorySelectedListener)
    }

    /**
     * Bind copies the listener's current value, so rows already bound keep the old listener until
     * they are rebound.
     */
    fun setOnCategorySelectedListener(listener: ((Category) -> Unit)?) {
        onCategorySelectedListener = listener
    }
}
