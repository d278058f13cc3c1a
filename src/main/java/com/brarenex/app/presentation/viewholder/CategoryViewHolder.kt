package com.brarenex.app.presentation.viewholder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarenex.app.R
import com.brarenex.app.databinding.ItemCategoryBinding
import com.brarenex.app.domain.entity.Category
import com.brarenex.app.presentation.extension.loadSvg

class CategoryViewHolder(private val binding: ItemCategoryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        category: Category,
        isEnglishLanguage: Boolean,
        onCategorySelectedListener: ((category: Category) -> Unit)?
    ) {
        binding.root.context?.let { context ->

            val iconColor = category.iconColor.ifEmpty { DEFAULT_COLOR }

            binding.imgIcon.apply {
                // This cast requires the imgIcon background to be a GradientDrawable, or bind
                // throws ClassCastException. mutate() keeps this row's stroke off the other rows,
                // which share the resource's drawable state.
                val gradientDrawable = background.mutate() as GradientDrawable
                // getDimension is already in pixels.
                val strokeSize =
                    context.resources.getDimension(R.dimen.item_category_stroke_size)
                        .toInt()
                // Color.parseColor throws IllegalArgumentException for a non-empty but malformed
                // color string.
                try {
                    gradientDrawable.setStroke(strokeSize, Color.parseColor(iconColor))
                } catch (exception: IllegalArgumentException) {
                    // The icon color could not be parsed, so a neutral gray stroke is used instead
                    gradientDrawable.setStroke(strokeSize, Color.parseColor(DEFAULT_THEME_COLOR))
                }
                background = gradientDrawable
                loadSvg(category.iconUrl, iconColor)
            }
            binding.txtTitle.apply {
                // Selecting the title lets a marquee ellipsize setting scroll long names.
                isSelected = true
                text = if (isEnglishLanguage) category.nameEn else category.name
            }
            // The listener is set on every bind, so a recycled holder reports its current
            // category.
            binding.root.setOnClickListener {
                onCategorySelectedListener?.invoke(category)
            }
        }
    }

    companion object {
        private const val DEFAULT_COLOR = "#FFFFFF"
        private const val DEFAULT_THEME_COLOR = "#d3d3d3"

        fun create(parent: ViewGroup): CategoryViewHolder {
            return CategoryViewHolder(
                ItemCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
