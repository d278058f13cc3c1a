/*
 * Adds EditText helpers: a text-change hook that regroups numeric input for fields marked in the
 * shared weak set, switches that add or remove that mark, and soft-keyboard show/hide calls.
 */
package com.brarenex.app.presentation.extension

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.util.Collections
import java.util.WeakHashMap

// The EditTexts whose thousands separator is on; each field is held only as long as it lives.
private val numberFormattingFields = Collections.newSetFromMap(WeakHashMap<EditText, Boolean>())

/**
 * Strips commas and trims only when a comma is present, e.g. "12,345" gives "12345"; text without
 * commas comes back untrimmed.
 */
val EditText.unformattedNumberText get() = if(this.text.toString().contains(","))this.text.toString().replace(",","").trim() else this.text.toString()

/**
 * Each call adds another watcher to the field; a null listener adds nothing.
 */
fun EditText.setOnTextChangedListener(listener: ((watcher: TextWatcher, text: String) -> Unit)?) {
    if (listener == null) return
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Only a field whose own separator is enabled is reformatted.
            if(this@setOnTextChangedListener in numberFormattingFields) {
                // Detach while rewriting the text so the change doesn't retrigger this watcher
                removeTextChangedListener(this)
                // A parse failure, such as empty text or a value beyond Long range, leaves the
                // text as typed.
                try {
                    // e.g. "1,2345" parses to 12345 and becomes "12,345"; the trim drops the
                    // padding that the width-3 format adds to short numbers.
                    val formattedText = unformattedNumberText.toLong().toThousandsSeparated().trim()
                    setText(formattedText)
                    // Puts the cursor at the end, since the new text's length may differ.
                    setSelection(text.toString().length)
                } catch (nfe: Exception) {
                    nfe.printStackTrace()
                }
                this@setOnTextChangedListener.addTextChangedListener(this)
            }
            // The listener gets the comma-free text, read after any reformatting.
            listener.invoke(
                this,unformattedNumberText
            )
        }
        override fun afterTextChanged(p0: Editable?) {

        }

    })
}

/**
 * Marks the field, then attaches a watcher with a no-op listener so the next edit is reformatted.
 */
fun EditText.enableThousandsSeparator() {
    numberFormattingFields.add(this)
    this.setOnTextChangedListener { _, _ -> }
}

fun EditText.disableThousandsSeparator() {
    numberFormattingFields.remove(this)
    this.setOnTextChangedListener { _, _ -> }
}


fun EditText.hideKeyboard() {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

fun EditText.showKeyboard(selectionIndex: Int? = null) {
    requestFocus()
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    if (selectionIndex != null)
        setSelection(selectionIndex)
}
