/*
 * A vertical list view that shows languages and reports which one the user taps. It owns a single
 * adapter, and addLanguage appends rows through it. The selection listener is handed straight to
 * that adapter, so it applies to rows bound both before and after it is set.
 */
package com.brarenex.app.presentation.component.languagepicker

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LanguagePicker(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RecyclerView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val languagePickerAdapter = LanguagePickerAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        setHasFixedSize(true)
        adapter = languagePickerAdapter
    }

    fun addLanguage(language : Language) {
        languagePickerAdapter.addLanguageItem(language)
    }

    fun setOnLanguageSelectedListener(listener : (Language) -> Unit) {
        // The wrapper lambda forwards each tapped Language unchanged.
        languagePickerAdapter.setOnLanguageItemClickListener { language -> listener(language) }
    }
}
