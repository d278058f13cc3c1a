/*
 * Fills one service row with the localized name, the min and max order amounts shortened by
 * toAbbreviation, and the price thousands-separated inside the x_toman string, then wires a tap to
 * the optional listener. Each bind overwrites every text and the click handler, so a recycled row
 * keeps nothing from its previous service. create inflates the binding without attaching it to the
 * parent.
 */
package com.brarenex.app.presentation.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarenex.app.R
import com.brarenex.app.databinding.ItemServiceBinding
import com.brarenex.app.domain.entity.Service
import com.brarenex.app.presentation.extension.toAbbreviation
import com.brarenex.app.presentation.extension.toThousandsSeparated

class ServiceViewHolder(private val binding: ItemServiceBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        service: Service,
        isEnglishLanguage: Boolean,
        onServiceSelectedListener: ((service: Service) -> Unit)?
    ) {
        binding.txtTitle.apply {
            text = if (isEnglishLanguage) service.nameEn else service.name
        }
        binding.txtMinOrder.apply {
            text = service.min.toAbbreviation(binding.root.context)
        }
        binding.txtMaxOrder.apply {
            text = service.max.toAbbreviation(binding.root.context)
        }
        binding.txtPrice.apply {
            // If the context or resources come back null, the safe calls set a null text and the
            // price shows blank.
            text = binding.root.context?.resources?.getString(
                R.string.x_toman,
                service.price.toThousandsSeparated()
            )
        }
        // Setting the listener on every bind replaces the one that captured the row's previous
        // service.
        binding.root.setOnClickListener {
            onServiceSelectedListener?.invoke(service)
        }
    }

    companion object {
        fun create(parent: ViewGroup): ServiceViewHolder {
            return ServiceViewHolder(
                ItemServiceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
