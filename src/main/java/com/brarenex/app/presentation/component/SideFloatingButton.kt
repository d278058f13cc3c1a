/*
 * A linear layout that inflates its own layout and attaches it to itself. It exposes an icon
 * setter and a click listener, both acting on the bound views.
 */
package com.brarenex.app.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.brarenex.app.databinding.SideFloatingButtonBinding

class SideFloatingButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding =
        SideFloatingButtonBinding.inflate(LayoutInflater.from(context), this, true)


    fun setIconRes(iconRes: Int) {
        binding.imgIcon.setImageResource(iconRes)
    }

    /**
     * This is a lambda overload, separate from View.setOnClickListener, and it sets the listener
     * on binding.root; passing null removes it.
     */
    fun setOnClickListener(listener: (() -> Unit)?) {
        if (listener != null) {
            binding.root.setOnClickListener {
                listener()
            }
        } else {
            binding.root.setOnClickListener(null)
        }
    }
}
