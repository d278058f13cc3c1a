/*
 * Binds one category into a chooser row: the SVG icon is loaded with white, the title shows the
 * English or the local name, and a tap passes the category to the optional listener. create
 * inflates the row binding against the parent without attaching it, because RecyclerView attaches
 * rows itself. Unlike the other category row, no stroke is drawn around the icon.
 */
package com.brarenex.app.presentation.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarenex.app.databinding.ItemChooseCategoryBinding
import com.brarenex.app.domain.entity.Category
import com.brarenex.app.presentation.extension.loadSvg

class ChooseCategoryViewHolder(private val binding: ItemChooseCategoryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        category: Category,
        isEnglishLanguage: Boolean,
        onCategorySelectedListener: ((category: Category) -> Unit)?
    ) {
        binding.imgIcon.apply {
            // The color passed here is fixed white, so the category's own iconColor is never used
            // in this row.
            loadSvg(category.iconUrl, "#FFFFFF")
        }
        binding.txtTitle.apply {
            text = if (isEnglishLanguage) category.nameEn else category.name
        }
        binding.root.setOnClickListener {
            onCategorySelectedListener?.invoke(category)
        }
    }

    companion object {
        fun create(parent: ViewGroup): ChooseCategoryViewHolder {
            return ChooseCategoryViewHolder(
                ItemChooseCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
