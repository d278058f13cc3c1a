/*
 * Binds each inherited list entry, cast to Service, into a ServiceViewHolder with the language
 * flag and the selection listener, using one view type for all rows.
 */
package com.brarenex.app.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarenex.app.domain.entity.Service
import com.brarenex.app.presentation.base.BaseAdapter
import com.brarenex.app.presentation.viewholder.ServiceViewHolder

class ServicesAdapter(private val isEnglishLanguage: Boolean) : BaseAdapter() {

    private var onServiceSelectedListener: ((Service) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ServiceViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ServiceViewHolder)
            .bind(list[position] as Service, isEnglishLanguage, onServiceSelectedListener)
    }

    /**
     * Rows bound before this call keep the listener they were given; null clears it for later
     * binds.
     */
    fun setOnServiceSelectedListener(listener: ((Service) -> Unit)?) {
        onServiceSelectedListener = listener
    }
}
