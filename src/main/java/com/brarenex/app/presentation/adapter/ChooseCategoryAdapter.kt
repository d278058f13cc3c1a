/*
 * Lists categories to pick from: each row casts its inherited list entry to Category and hands it,
 * with the language flag and the selection callback, to a ChooseCategoryViewHolder.
 */
package com.brarenex.app.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarenex.app.domain.entity.Category
import com.brarenex.app.presentation.base.BaseAdapter
import com.brarenex.app.presentation.viewholder.ChooseCategoryViewHolder

class ChooseCategoryAdapter(private val isEnglishLanguage: Boolean) : BaseAdapter() {

    private var onCategorySelectedListener: ((Category) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChooseCategoryViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChooseCategoryViewHolder)
            .bind(list[position] as Category, isEnglishLanguage, onCategorySelectedListener)
    }

    /**
     * Takes effect only for rows bound after the call, since bind receives the listener's value at
     * that moment; null is accepted.
     */
    fun setOnCategorySelectedListener(listener: ((Category) -> Unit)?) {
        onCategorySelectedListener = listener
    }
}
