/*
 * Renders one order row in a RecyclerView, in either a full or a compact layout chosen when the
 * holder is made. create inflates exactly one of the two bindings and passes null for the other,
 * and the constructor takes its item view from whichever one isSmallBinding names. bind fills
 * text, colors, icon and progress from the order, maps the order's status onto which parts of the
 * row show, then wires the row click to onExpandCollapse and the reorder button to
 * onReOrderClicked. The full and compact paths repeat the same steps over two binding classes, so
 * a change to one belongs in the other too.
 */
package com.brarenex.app.presentation.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brarenex.app.R
import com.brarenex.app.databinding.ItemOrderBinding
import com.brarenex.app.databinding.ItemOrderSmallBinding
import com.brarenex.app.domain.entity.Order
import com.brarenex.app.domain.entity.OrderItem
import com.brarenex.app.presentation.extension.getInformalDate
import com.brarenex.app.presentation.extension.gone
import com.brarenex.app.presentation.extension.initContext
import com.brarenex.app.presentation.extension.loadSvg
import com.brarenex.app.presentation.extension.setTextColorRes
import com.brarenex.app.presentation.extension.toAbbreviation
import com.brarenex.app.presentation.extension.toThousandsSeparated
import com.brarenex.app.presentation.extension.visible
import java.util.Calendar

/**
 * isSmallBinding must match the binding that is non-null. The root is read with !!, so passing
 * true with only bindingNormal, or false with only bindingSmall, throws at construction. create is
 * the path that keeps the flag and the binding paired.
 */
class OrderViewHolder(
    private val bindingNormal: ItemOrderBinding? = null,
    private val bindingSmall: ItemOrderSmallBinding? = null,
    private val isSmallBinding: Boolean
): RecyclerView.ViewHolder(if (isSmallBinding) bindingSmall!!.root else bindingNormal!!.root) {
    /**
     * bind runs again each time the holder is recycled for another item, so every view and
     * listener it touches is set afresh rather than assumed blank. The normal binding wins when
     * present. The compact branch after the elvis runs only when bindingNormal is null, because
     * the normal branch ends in a listener call that returns Unit, never null.
     */
    @SuppressLint("Range")
    fun bind(item: OrderItem, isEnglishLanguage: Boolean, onExpandCollapse: (OrderItem)->Unit, onReOrderClicked: (Order)->Unit) {
        bindingNormal?.let {
            val order = item.order
            // Only the first category is used, for colors and for the in-progress icon. An empty
            // category list throws IndexOutOfBoundsException here, before any view is touched.
            val category = order.service.category[0]

            it.txtTitle.text = if (isEnglishLanguage) order.service.nameEn
            else order.service.name

            it.txtTime.text = Calendar.getInstance().apply {
                // timeInMillis is in milliseconds, so multiplying by 1000 treats created as
                // seconds: 90 becomes 90000. initContext runs inside apply after the time is set,
                // and getInformalDate formats the result afterwards.
                timeInMillis = order.created * 1000
                initContext(it.txtTime.context)
            }.getInformalDate()

            it.root.context?.let { context ->
                it.txtQuantity.text = context.resources?.getString(R.string.x_count, order.quantity.toThousandsSeparated())

                // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
                // iconColor must be a valid color string. The same value tints the quantity, the
                // description, and in IN_PROGRESS the icon, percent text and bar.
                it.txtQuantity.setTextColor(Color.parseColor(category.iconColor))
                // Only a positive startCounter produces text. Null, zero or less writes an empty
                // string, which also clears text left over from a recycled row.
                it.txtDesc.text = if (order.startCounter != null && order.startCounter!! > 0) context.resources?.getString(R.string.x_value_before_starting_service, order.startCounter.toAbbreviation(context)) else ""
                it.txtDesc.setTextColor(Color.parseColor(category.iconColor))

                // charge is divided by quantity, then scaled by 1000: a charge of 50 over a
                // quantity of 100 gives 0.5, shown as 500. bind expects a non-zero quantity, since
                // it divides by it here and again in the progress math below.
                it.txtPricePerEachOne.text  = context.resources?.getString(R.string.x_toman, (order.charge / order.quantity * 1000).toThousandsSeparated())

                it.txtLeftCount.text = order.getRemains().toAbbreviation(context)
                it.txtTotalPrice.text = context.resources?.getString(R.string.x_toman, order.charge.toThousandsSeparated())
            }
            // Every named status sets the same views: arrow, reorder button, indicator, icon,
            // status text and color, bar value and color, the three amount rows and the disabled
            // overlay. That keeps a recycled row from showing its old state, so a new status
            // branch needs to set all of them too.
            when (order.getStatusEnum()) {
                Order.Status.PENDING -> {
                    it.imgArrow.visible()
                    it.btnReorder.gone()
                    it.imgIndicator.gone()

                    it.imgIcon.loadSvg(R.drawable.ic_order_error)
                    it.txtStatusPercent.text = it.txtStatusPercent.resources.getString(R.string.title_pending)
                    it.txtStatusPercent.setTextColorRes(R.color.orange)

                    // The bar fills by the share of the quantity still remaining: remains 250 of
                    // quantity 1000 gives 25. Unlike IN_PROGRESS, this value is passed on without
                    // a range check.
                    val progress = order.getRemains() * 100 / order.quantity
                    it.progressStatus.setProgress(progress.toFloat(), true)
                    it.progressStatus.setProgressColor(ContextCompat.getColor(it.progressStatus.context, R.color.orange))

                    it.layLeftCount.gone()
                    it.layPricePerEachOne.visible()
                    it.layTotalPrice.visible()
                    it.imgDisabled.gone()
                }
                Order.Status.PARTIAL -> {
                    it.imgArrow.visible()
                    it.btnReorder.visible()
                    it.imgIndicator.visible()

                    it.imgIcon.loadSvg(R.drawable.ic_order_failed)
                    it.txtStatusPercent.text = it.txtStatusPercent.resources.getString(R.string.title_failed)
                    it.txtStatusPercent.setTextColorRes(R.color.brarenex_red)

                    val progress = order.getRemains() * 100 / order.quantity
                    it.progressStatus.setProgress(progress.toFloat(), true)
                    it.progressStatus.setProgressColor(ContextCompat.getColor(it.progressStatus.context, R.color.brarenex_red))

                    it.layLeftCount.visible()
                    it.layPricePerEachOne.visible()
                    it.layTotalPrice.visible()
                    it.imgDisabled.gone()
                }
                Order.Status.PROCESSING -> {
                    it.imgArrow.visible()
                    it.btnReorder.gone()
                    it.imgIndicator.gone()

                    it.imgIcon.loadSvg(R.drawable.ic_order_proccess)
                    it.txtStatusPercent.text = it.txtStatusPercent.resources.getString(R.string.title_processing)
                    it.txtStatusPercent.setTextColorRes(R.color.dark_blue)

                    // The bar is drawn full at 100 with false as the second argument, where
                    // PENDING, PARTIAL and COMPLETED pass true.
                    it.progressStatus.setProgress(100f, false)
                    it.progressStatus.setProgressColor(ContextCompat.getColor(it.progressStatus.context, R.color.dark_blue))

                    it.layLeftCount.gone()
                    it.layPricePerEachOne.visible()
                    it.layTotalPrice.visible()
                    it.imgDisabled.gone()
                }
                Order.Status.IN_PROGRESS -> {
                    it.imgArrow.visible()
                    it.btnReorder.gone()
                    it.imgIndicator.gone()

                    // Inside run, iconUrl and iconColor are the category's own fields, so this
                    // state shows the category icon and color instead of a fixed drawable.
                    category.run {
                        it.imgIcon.loadSvg(iconUrl, iconColor)

                        val progress = order.getRemains() * 100 / order.quantity
                        // Any result outside 0..100 is replaced by 0, not clamped to the nearer
                        // end. Remains 1200 of quantity 1000 gives 120 and shows 0 percent, while
                        // 40 stays 40.
                        val realProgress = if (progress in 0..100) progress else 0
                        it.txtStatusPercent.text = it.txtStatusPercent.resources.getString(R.string.x_percent, realProgress)
                        it.txtStatusPercent.setTextColor(Color.parseColor(iconColor))

                        it.progressStatus.setProgress(realProgress.toFloat(), true)
                        it.progressStatus.setProgressColor(Color.parseColor(iconColor))

                        it.layLeftCount.visible()
                        it.layPricePerEachOne.visible()
                        it.layTotalPrice.visible()
                        it.imgDisabled.gone()
                    }
                }
                Order.Status.COMPLETED -> {
                    it.imgArrow.visible()
                    it.btnReorder.visible()
                    it.imgIndicator.visible()

                    it.imgIcon.loadSvg(R.drawable.ic_order_completed)
                    it.txtStatusPercent.text = it.txtStatusPercent.resources.getString(R.string.title_completed)
                    it.txtStatusPercent.setTextColorRes(R.color.dark_green)

                    it.progressStatus.setProgress(100f, true)
                    it.progressStatus.setProgressColor(ContextCompat.getColor(it.progressStatus.context, R.color.dark_green))

                    it.layLeftCount.visible()
                    it.layPricePerEachOne.visible()
                    it.layTotalPrice.visible()
                    it.imgDisabled.gone()
                }
                // Canceled rows hide the arrow and all three amount rows and show the disabled
                // overlay. The click listener below is also removed, so the row cannot be
                // expanded.
                Order.Status.CANCELED -> {
                    it.imgArrow.gone()
                    it.btnReorder.gone()
                    it.imgIndicator.gone()

                    it.imgIcon.loadSvg(R.drawable.ic_order_failed)
                    it.txtStatusPercent.text = it.txtStatusPercent.resources.getString(R.string.title_canceled)
                    it.txtStatusPercent.setTextColorRes(R.color.brarenex_red)

                    it.progressStatus.setProgress(0f, false)
                    it.progressStatus.setProgressColor(ContextCompat.getColor(it.progressStatus.context, R.color.brarenex_red))

                    it.layLeftCount.gone()
                    it.layPricePerEachOne.gone()
                    it.layTotalPrice.gone()
                    it.imgDisabled.visible()
                }
                // REFUNDED shows the same canceled title, failed icon, empty red bar and hidden
                // amounts as CANCELED. It differs by keeping the arrow visible, and it stays
                // clickable below.
                Order.Status.REFUNDED -> {
                    it.imgArrow.visible()
                    it.btnReorder.gone()
                    it.imgIndicator.gone()

                    it.imgIcon.loadSvg(R.drawable.ic_order_failed)
                    it.txtStatusPercent.text = it.txtStatusPercent.resources.getString(R.string.title_canceled)
                    it.txtStatusPercent.setTextColorRes(R.color.brarenex_red)

                    it.progressStatus.setProgress(0f, false)
                    it.progressStatus.setProgressColor(ContextCompat.getColor(it.progressStatus.context, R.color.brarenex_red))

                    it.layLeftCount.gone()
                    it.layPricePerEachOne.gone()
                    it.layTotalPrice.gone()
                    it.imgDisabled.visible()
                }
                else -> {

                }
            }

            // When getStatusEnum gives null or a status not named above, the when does nothing and
            // the status views keep what the previous bind set. bind only reads isDetailVisible
            // and never changes it: the detail section opens with the collapse icon when the flag
            // is set, or closes with the expand icon. This runs for every status, including
            // CANCELED, where the arrow is gone.
            if (item.isDetailVisible) {
                it.layMoreDetail.visible()
                it.imgArrow.loadSvg(R.drawable.ic_collapse)
            } else {
                it.layMoreDetail.gone()
                it.imgArrow.loadSvg(R.drawable.ic_expand)
            }

            // Canceled orders can't be expanded; an unknown status still can.
            order.getStatusEnum()?.let { status ->
                when (status) {
                    Order.Status.CANCELED -> {
                        // Passing null removes a listener left by an earlier bind of this holder,
                        // so a recycled canceled row cannot fire onExpandCollapse for a previous
                        // item.
                        it.root.setOnClickListener(null)
                    }
                    else -> {
                        it.root.setOnClickListener {
                            onExpandCollapse(item)
                        }
                    }
                }
            } ?: it.root.setOnClickListener {
                // A null status takes this elvis path and stays expandable, like every named
                // status other than CANCELED.
                onExpandCollapse(item)
            }

            it.btnReorder.setOnClickListener {
                // This listener is set for every status, even when the button is gone. Each bind
                // replaces the lambda, so a click reports this bind's order rather than one from
                // an earlier item.
                onReOrderClicked(order)
            }
        } ?: bindingSmall?.let {
            val order = item.order
            // Same first-category rule as the full layout: an empty list throws before any compact
            // view is set.
            val category = order.service.category[0]

            it.txtTitle.text = if (isEnglishLanguage) order.service.nameEn
            else order.service.name

            it.txtTime.text = Calendar.getInstance().apply {
                // Seconds become milliseconds as in the full layout, with initContext applied
                // before getInformalDate.
                timeInMillis = order.created * 1000
                initContext(it.txtTime.context)
            }.getInformalDate()

            it.root.context?.let { context ->
                it.txtQuantity.text = context.resources?.getString(R.string.x_count, order.quantity.toThousandsSeparated())

                it.txtQuantity.setTextColor(Color.parseColor(category.iconColor))
                // Empty text for a null or non-positive startCounter clears any counter text left
                // from the compact row's previous order.
                it.txtDesc.text = if (order.startCounter != null && order.startCounter!! > 0) context.resources?.getString(R.string.x_value_before_starting_service, order.startCounter.toAbbreviation(context)) else ""
                it.txtDesc.setTextColor(Color.parseColor(category.iconColor))

                // Same per-unit price as the full layout, charge over quantity times 1000, so a
                // non-zero quantity is needed here too.
                it.txtPricePerEachOne.text  = context.resources?.getString(R.string.x_toman, (order.charge / order.quantity * 1000).toThousandsSeparated())

                it.txtLeftCount.text = order.getRemains().toAbbreviation(context)
                it.txtTotalPrice.text = context.resources?.getString(R.string.x_toman, order.charge.toThousandsSeparated())
            }
            // Each named status sets the same group of compact views as its counterpart in the
            // full layout, so the two sets of branches must stay in step.
            when (order.getStatusEnum()) {
                Order.Status.PENDING -> {
                    it.imgArrow.visible()
                    it.btnReorder.gone()
                    it.imgIndicator.gone()

                    it.imgIcon.loadSvg(R.drawable.ic_order_error)
                    it.txtStatusPercent.text = it.txtStatusPercent.resources.getString(R.string.title_pending)
                    it.txtStatusPercent.setTextColorRes(R.color.orange)

                    // Remaining share of the quantity, unchecked as in the full layout: remains
                    // 250 of 1000 gives 25.
                    val progress = order.getRemains() * 100 / order.quantity
                    it.progressStatus.setProgress(progress.toFloat(), true)
                    it.progressStatus.setProgressColor(ContextCompat.getColor(it.progressStatus.context, R.color.orange))

                    it.layLeftCount.gone()
                    it.layPricePerEachOne.visible()
                    it.layTotalPrice.visible()
                    it.imgDisabled.gone()
                }
                Order.Status.PARTIAL -> {
                    it.imgArrow.visible()
                    it.btnReorder.visible()
                    it.imgIndicator.visible()

                    it.imgIcon.loadSvg(R.drawable.ic_order_failed)
                    it.txtStatusPercent.text = it.txtStatusPercent.resources.getString(R.string.title_failed)
                    it.txtStatusPercent.setTextColorRes(R.color.brarenex_red)

                    val progress = order.getRemains() * 100 / order.quantity
                    it.progressStatus.setProgress(progress.toFloat(), true)
                    it.progressStatus.setProgressColor(ContextCompat.getColor(it.progressStatus.context, R.color.brarenex_red))

                    it.layLeftCount.visible()
                    it.layPricePerEachOne.visible()
                    it.layTotalPrice.visible()
                    it.imgDisabled.gone()
                }
                Order.Status.PROCESSING -> {
                    it.imgArrow.visible()
                    it.btnReorder.gone()
                    it.imgIndicator.gone()

                    it.imgIcon.loadSvg(R.drawable.ic_order_proccess)
                    it.txtStatusPercent.text = it.txtStatusPercent.resources.getString(R.string.title_processing)
                    it.txtStatusPercent.setTextColorRes(R.color.dark_blue)

                    it.progressStatus.setProgress(100f, false)
                    it.progressStatus.setProgressColor(ContextCompat.getColor(it.progressStatus.context, R.color.dark_blue))

                    it.layLeftCount.gone()
                    it.layPricePerEachOne.visible()
                    it.layTotalPrice.visible()
                    it.imgDisabled.gone()
                }
                Order.Status.IN_PROGRESS -> {
                    it.imgArrow.visible()
                    it.btnReorder.gone()
                    it.imgIndicator.gone()

                    category.run {
                        it.imgIcon.loadSvg(iconUrl, iconColor)

                        // Out-of-range values fall back to 0 here as in the full layout, so 120
                        // shows as 0 percent.
                        val progress = order.getRemains() * 100 / order.quantity
                        val realProgress = if (progress in 0..100) progress else 0
                        it.txtStatusPercent.text = it.txtStatusPercent.resources.getString(R.string.x_percent, realProgress)
                        it.txtStatusPercent.setTextColor(Color.parseColor(iconColor))

                        it.progressStatus.setProgress(realProgress.toFloat(), true)
                        it.progressStatus.setProgressColor(Color.parseColor(iconColor))

                        it.layLeftCount.visible()
                        it.layPricePerEachOne.visible()
                        it.layTotalPrice.visible()
                        it.imgDisabled.gone()
                    }
                }
                Order.Status.COMPLETED -> {
                    it.imgArrow.visible()
                    it.btnReorder.visible()
                    it.imgIndicator.visible()

                    it.imgIcon.loadSvg(R.drawable.ic_order_completed)
                    it.txtStatusPercent.text = it.txtStatusPercent.resources.getString(R.string.title_completed)
                    it.txtStatusPercent.setTextColorRes(R.color.dark_green)

                    it.progressStatus.setProgress(100f, true)
                    it.progressStatus.setProgressColor(ContextCompat.getColor(it.progressStatus.context, R.color.dark_green))

                    it.layLeftCount.visible()
                    it.layPricePerEachOne.visible()
                    it.layTotalPrice.visible()
                    it.imgDisabled.gone()
                }
                // The compact canceled row hides the arrow and amounts and shows the overlay,
                // matching the click listener that is removed below.
                Order.Status.CANCELED -> {
                    it.imgArrow.gone()
                    it.btnReorder.gone()
                    it.imgIndicator.gone()

                    it.imgIcon.loadSvg(R.drawable.ic_order_failed)
                    it.txtStatusPercent.text = it.txtStatusPercent.resources.getString(R.string.title_canceled)
                    it.txtStatusPercent.setTextColorRes(R.color.brarenex_red)

                    it.progressStatus.setProgress(0f, false)
                    it.progressStatus.setProgressColor(ContextCompat.getColor(it.progressStatus.context, R.color.brarenex_red))

                    it.layLeftCount.gone()
                    it.layPricePerEachOne.gone()
                    it.layTotalPrice.gone()
                    it.imgDisabled.visible()
                }
                // Refunded shares canceled's title, icon and hidden amounts, but keeps the arrow
                // and the row click.
                Order.Status.REFUNDED -> {
                    it.imgArrow.visible()
                    it.btnReorder.gone()
                    it.imgIndicator.gone()

                    it.imgIcon.loadSvg(R.drawable.ic_order_failed)
                    it.txtStatusPercent.text = it.txtStatusPercent.resources.getString(R.string.title_canceled)
                    it.txtStatusPercent.setTextColorRes(R.color.brarenex_red)

                    it.progressStatus.setProgress(0f, false)
                    it.progressStatus.setProgressColor(ContextCompat.getColor(it.progressStatus.context, R.color.brarenex_red))

                    it.layLeftCount.gone()
                    it.layPricePerEachOne.gone()
                    it.layTotalPrice.gone()
                    it.imgDisabled.visible()
                }
                else -> {

                }
            }

            // The compact detail section follows isDetailVisible the same way, so a canceled row
            // still opens here if the flag is set.
            if (item.isDetailVisible) {
                it.layMoreDetail.visible()
                it.imgArrow.loadSvg(R.drawable.ic_collapse)
            } else {
                it.layMoreDetail.gone()
                it.imgArrow.loadSvg(R.drawable.ic_expand)
            }

            // Canceled orders can't be expanded; an unknown status still can.
            order.getStatusEnum()?.let { status ->
                when (status) {
                    Order.Status.CANCELED -> {
                        // Clearing the listener is needed because the compact holder is also
                        // recycled across items with different statuses.
                        it.root.setOnClickListener(null)
                    }
                    else -> {
                        it.root.setOnClickListener {
                            onExpandCollapse(item)
                        }
                    }
                }
            } ?: it.root.setOnClickListener {
                onExpandCollapse(item)
            }

            // The reorder callback receives the Order, while onExpandCollapse receives the whole
            // OrderItem.
            it.btnReorder.setOnClickListener {
                onReOrderClicked(order)
            }
        }
    }

    companion object {
        /**
         * Inflates only the layout that isSmallBinding names and passes null for the other, so the
         * constructor's !! always finds the binding it reads. attachToRoot is false because
         * RecyclerView attaches the item view itself.
         */
        fun create(parent: ViewGroup, isSmallBinding: Boolean): OrderViewHolder {
            return if (isSmallBinding) {
                val bindingSmall = ItemOrderSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OrderViewHolder(null, bindingSmall, isSmallBinding)
            } else {
                val bindingNormal = ItemOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OrderViewHolder(bindingNormal, null, isSmallBinding)
            }
        }
    }
}
