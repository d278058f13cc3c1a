/*
 * Step indicator view that shows a title, an optional icon loaded from a URL, two clickable option
 * images and a horizontal, non-scrolling row of numbered step circles joined by lines. Setting
 * stepsCount fills the nested StepsAdapter with new Step objects and activates step 0. Setting
 * currentStepPosition marks an in-range step active, which rewrites the flags of every Step and
 * rebinds all rows, then notifies onStepChangedListener. The adapter owns both the Step objects
 * and the current position; the view only forwards to it.
 */
package com.brarenex.app.presentation.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarenex.app.R
import com.brarenex.app.databinding.BreadcrumbBinding
import com.brarenex.app.databinding.ItemStepBreadcrumbBinding
import com.brarenex.app.presentation.base.BaseAdapter
import com.brarenex.app.presentation.extension.gone
import com.brarenex.app.presentation.extension.invisible
import com.brarenex.app.presentation.extension.loadSvg
import com.brarenex.app.presentation.extension.visible

class Breadcrumb @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: BreadcrumbBinding =
        BreadcrumbBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter: StepsAdapter = StepsAdapter()

    var stepsCount: Int
        get() = adapter.itemCount
        set(value) {
            // Each Step starts with all flags false until setActiveStep(0) marks the first one. A
            // zero or negative count adds nothing, since repeat runs no times, and setActiveStep
            // returns early while the adapter is empty.
            val stepList = mutableListOf<Step>()
            repeat(value) {
                stepList.add(Step())
            }
            adapter.addItems(stepList)
            adapter.setActiveStep(0)
        }

    var title: String
        get() = binding.txtStepTitle.text.toString()
        set(value) {
            binding.txtStepTitle.text = value
        }

    var currentStepPosition: Int
        get() {
            return adapter.currentStepPosition
        }
        set(value) {
            // Values outside the steps are dropped silently. The listener fires only when the
            // adapter is asked to change step.
            if (value in 0 until adapter.itemCount) {
                adapter.setActiveStep(value)
                // The listener runs after the adapter has redrawn. Setting stepsCount also moves
                // the adapter to step 0, but it does not notify the listener.
                onStepChangedListener?.invoke(value)
            }
        }

    var iconUrl: String = ""
        set(value) {
            field = value
            // Every assignment loads the SVG again, even when the URL is unchanged.
            binding.imgStepIcon.loadSvg(value)
        }

    var onStepChangedListener: ((currentStepPosition: Int) -> Unit)? = null

    fun hideIcon() {
        binding.imgStepIcon.gone()
    }

    fun showIcon() {
        binding.imgStepIcon.visible()
    }

    /**
     * Passing null clears the click listener. Otherwise each click invokes the given lambda with
     * no arguments.
     */
    fun setOnEndOptionClickListener(listener: (() -> Unit)?) {
        binding.imgEndOption.apply {
            if (listener != null) {
                setOnClickListener { listener.invoke() }
            } else {
                setOnClickListener(null)
            }
        }
    }

    fun setOnStartOptionClickListener(listener: (() -> Unit)?) {
        binding.imgStartOption.apply {
            if (listener != null) {
                setOnClickListener { listener.invoke() }
            } else {
                setOnClickListener(null)
            }
        }
    }

    fun setEndOptionIconRes(@DrawableRes iconRes: Int) {
        binding.imgEndOption.setImageResource(iconRes)

    }

    fun setStartOptionIconRes(@DrawableRes iconRes: Int) {
        binding.imgStartOption.setImageResource(iconRes)
    }

    fun hideStartOption() {
        // Hides with the invisible helper, whereas hideIcon uses gone.
        binding.imgStartOption.invisible()
    }

    fun hideEndOption() {
        binding.imgEndOption.invisible()
    }

    fun showEndOption() {
        binding.imgEndOption.visible()
    }

    class StepsAdapter : BaseAdapter() {

        /**
         * Index of the active step. Only setActiveStep writes it, and changing the item list does
         * not reset it.
         */
        var currentStepPosition: Int = 0
            private set

        @SuppressLint("NotifyDataSetChanged")
        fun setActiveStep(activePosition: Int) {
            // An out-of-range position leaves both the flags and currentStepPosition unchanged.
            if (activePosition < 0 || activePosition >= itemCount)
                return
            currentStepPosition = activePosition

            // With four steps and activePosition 2, steps 0 and 1 get an active circle and line,
            // step 2 gets an active circle and is the active step with an inactive line, and step
            // 3 gets all flags false.
            for (i in 0 until itemCount) {
                // Every item must be a Step; the cast throws for any other type.
                val step = items[i] as Step
                when {
                    i == activePosition -> {
                        step.isCircleActive = true
                        step.isLineActive = false
                        step.isActiveStep = true
                    }
                    i < activePosition -> {
                        step.isCircleActive = true
                        step.isLineActive = true
                        step.isActiveStep = false
                    }
                    i > activePosition -> {
                        step.isCircleActive = false
                        step.isLineActive = false
                        step.isActiveStep = false
                    }
                }
            }
            // Any row's flags may have changed, so every row is rebound.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BreadcrumbStepViewHolder {

            // The view is not attached to the parent here because RecyclerView adds it itself.
            val binding = ItemStepBreadcrumbBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BreadcrumbStepViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Holders of any other type are left unbound.
            if (holder is BreadcrumbStepViewHolder) {
                bind(holder.binding, position)
            }
        }

        private fun bind(binding: ItemStepBreadcrumbBinding, position: Int) {
            val item = items[position] as Step
            if (item.isCircleActive)
                binding.imgCircle.apply {
                    isEnabled = true
                    // isSelected is cleared in both branches, so only isEnabled separates reached
                    // circles from later ones.
                    isSelected = false
                }
            else
                binding.imgCircle.apply {
                    isEnabled = false
                    isSelected = false
                }

            if (item.isLineActive)
                binding.line.setBackgroundResource(R.color.dark_green)
            else
                binding.line.setBackgroundResource(R.color.little_dark_gray)

            // The last step has no following step, so its line is hidden. The else branch is
            // needed because a recycled holder may have hidden it.
            if (position == itemCount - 1)
                binding.line.gone()
            else
                binding.line.visible()

            if (item.isActiveStep) {

                binding.txtNumber.visible()

                binding.imgCircle.apply {

                    updateLayoutParams {
                        // The active step collapses its circle to zero size so that only its
                        // number shows.
                        width = 0
                        height = 0
                    }

                }
            } else {
                binding.txtNumber.invisible()
                binding.imgCircle.apply {
                    // Restores the normal circle size, which a recycled holder may have lost while
                    // it showed the active step. getDimension returns pixels as a float, which
                    // toInt truncates.
                    updateLayoutParams {
                        width =
                            binding.root.context.resources.getDimension(R.dimen.normal_step_circle_size)
                                .toInt()
                        height =
                            binding.root.context.resources.getDimension(R.dimen.normal_step_circle_size)
                                .toInt()
                    }
                }

            }

            // Steps are numbered from 1: position 0 shows "1" and position 3 shows "4".
            binding.txtNumber.text = "${position + 1}"

        }

        class BreadcrumbStepViewHolder(val binding: ItemStepBreadcrumbBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Holds mutable flags that setActiveStep rewrites in place and bind reads.
     */
    data class Step(
        var isCircleActive: Boolean = false,
        var isLineActive: Boolean = false,
        var isActiveStep: Boolean = false,
    )

    /**
     * Runs after binding and adapter are initialized, because Kotlin initializes properties and
     * init blocks in source order.
     */
    init {

        val linearLayoutManager =
            object : LinearLayoutManager(context, HORIZONTAL, false) {
                // Returning false blocks horizontal scrolling, so the steps never scroll.
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
        binding.recyclerSteps.apply {
            layoutManager = linearLayoutManager
            // The qualifier is needed because, inside apply, adapter refers to the RecyclerView's
            // own property.
            adapter = this@Breadcrumb.adapter
            setHasFixedSize(true)
        }
    }

}
