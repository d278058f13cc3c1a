/*
 * Binds a growing list of languages to rows that each show a circular flag, a title and a
 * separator. Rows are only ever appended. Each row reads the listener field at click time, so a
 * listener set later still reaches rows that are already bound. The last row hides its separator,
 * which is why appending a row also refreshes the one before it.
 */
package com.brarenex.app.presentation.component.languagepicker

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarenex.app.databinding.ItemLanguagePickerBinding
import com.brarenex.app.presentation.extension.invisible
import com.brarenex.app.presentation.extension.loadCircleSvg
import com.brarenex.app.presentation.extension.visible

class LanguagePickerAdapter : RecyclerView.Adapter<LanguagePickerAdapter.LanguagePickerViewHolder>() {

    /**
     * Backing list in insertion order. Row positions index straight into it, and duplicates are
     * allowed.
     */
    private val languageItems = mutableListOf<Language>()
    private var onLanguageClickListener : ((Language) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguagePickerViewHolder {
        val binding = ItemLanguagePickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguagePickerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguagePickerViewHolder, position: Int) {
        // With three languages, only position 2 passes true, because size minus 1 is 2.
        bind(holder.binding, languageItems[position], position == languageItems.size.minus(1))
    }

    override fun getItemCount(): Int {
        return languageItems.size
    }

    private fun bind(binding: ItemLanguagePickerBinding, language: Language, isLastItem : Boolean) {
        binding.imgFlag.loadCircleSvg(null, language.flagRes)
        binding.txtTitle.setText(language.titleRes)
        // The codes fa and ar get the Iran Sans font from assets, and every other code gets Open
        // Sans. The typeface is loaded again on every bind.
        binding.txtTitle.typeface = if (language.codeName == "fa" || language.codeName == "ar") {
            Typeface.createFromAsset(binding.root.context.assets , "font/iran_sans_regular.ttf")
        } else {
            Typeface.createFromAsset(binding.root.context.assets , "font/open_sans_regular.ttf")
        }
        if (isLastItem) {
            binding.separator.invisible()
        } else {
            binding.separator.visible()
        }
        // The listener is looked up only when the row is clicked, so while it is null, taps do
        // nothing.
        binding.root.setOnClickListener {
            onLanguageClickListener?.invoke(language)
        }
    }

    fun addLanguageItem(language : Language) {
        languageItems.add(language)
        notifyItemInserted(languageItems.size.minus(1))
        // The row before it is no longer last, so it shows its separator again.
        if (languageItems.size > 1) notifyItemChanged(languageItems.size.minus(2))
    }

    fun setOnLanguageItemClickListener(listener : ((Language) -> Unit)?) {
        onLanguageClickListener = listener
    }

    class LanguagePickerViewHolder(val binding : ItemLanguagePickerBinding)
        : RecyclerView.ViewHolder(binding.root)

}
