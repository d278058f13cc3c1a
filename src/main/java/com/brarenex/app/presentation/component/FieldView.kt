/*
 * A labeled text field built by inflating view_filed into this layout, which holds a title, an
 * edit text and a clear icon. Init runs three steps in a fixed order: inflate and bind, read XML
 * attributes, then apply them. bindValues needs both the binding and the read values. The public
 * methods work on the edit text only after construction.
 */
package com.brarenex.app.presentation.component

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import com.brarenex.app.R
import com.brarenex.app.databinding.ViewFiledBinding
import com.brarenex.app.presentation.extension.disableThousandsSeparator
import com.brarenex.app.presentation.extension.enableThousandsSeparator
import com.brarenex.app.presentation.extension.gone
import com.brarenex.app.presentation.extension.setOnTextChangedListener
import com.brarenex.app.presentation.extension.showKeyboard
import com.brarenex.app.presentation.extension.visible

class FieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewFiledBinding

    private var fieldTitleText: String? = ""
    private var fieldHintText: String? = ""
    private var fieldInputType: InputType = InputType.TEXT
    private var fieldImeOptions: Int? = null

    init {
        initView()
        initValues(attrs)
        bindValues()
    }

    private fun initView() {
        inflate(context, R.layout.view_filed, this)
        // The view has no parent yet during construction, so rootView is this layout itself, which
        // now holds the inflated children.
        binding = ViewFiledBinding.bind(rootView)
    }

    private fun initValues(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.FieldView, 0, 0).apply {
            try {
                // getString returns null when the attribute is absent, which replaces the
                // empty-string default; bindValues handles both cases with isNullOrEmpty.
                fieldTitleText = getString(R.styleable.FieldView_field_title)
                fieldHintText = getString(R.styleable.FieldView_field_hint)
                // The XML value is matched against enum ordinals, not against value: 1 gives
                // NUMBER and 0 gives TEXT. Any other number leaves the TEXT default.
                when (getInt(R.styleable.FieldView_field_input_type, fieldInputType.ordinal)) {
                    InputType.NUMBER.ordinal -> fieldInputType = InputType.NUMBER
                    InputType.TEXT.ordinal -> fieldInputType = InputType.TEXT
                }
                // getInt always returns a number, so this field is never null afterwards, and an
                // absent attribute leads to imeOptions being set to 0.
                fieldImeOptions = getInt(R.styleable.FieldView_field_ime_options, 0)
            } finally {
                recycle()
            }
        }
    }

    private fun bindValues() {
        if (!fieldTitleText.isNullOrEmpty()) {
            binding.txtTitle.text = fieldTitleText
        } else {
            binding.txtTitle.gone()
        }

        binding.eTxtFiled.apply {
            hint = fieldHintText
            gravity = Gravity.CENTER
            // The values 1 and 2 equal Android's TYPE_CLASS_TEXT and TYPE_CLASS_NUMBER.
            inputType = fieldInputType.value

            if (fieldInputType == InputType.NUMBER) {
                enableThousandsSeparator()
            }
            if (fieldImeOptions != null) {
                imeOptions = fieldImeOptions!!
            }
        }

        binding.imgClear.setOnClickListener {
            binding.eTxtFiled.text?.clear()
        }
    }


    fun setFieldHint(text: String) {
        binding.eTxtFiled.hint = text
    }

    fun getFieldText(): String = binding.eTxtFiled.text.toString()

    fun setFieldText(text: String) {
        binding.eTxtFiled.setText(text)
    }

    fun setMaxLength(maxLength: Int) {
        binding.eTxtFiled.apply {
            // Replaces every existing filter with this single length filter.
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
    }

    fun disableThousandsSeparator() {
        binding.eTxtFiled.disableThousandsSeparator()
    }

    fun showClearIcon() {
        binding.imgClear.visible()
    }

    fun openKeyboard() {
        binding.eTxtFiled.showKeyboard()
    }

    fun setOnTextChangedListener(listener: (string: String) -> Unit) {
        // Drops the first callback argument and forwards only the text.
        binding.eTxtFiled.setOnTextChangedListener { _, text ->
            listener(text)
        }
    }

    /**
     * The enum's name shadows android.text.InputType inside this class.
     */
    enum class InputType(val value: Int) {
        TEXT(1),
        NUMBER(2);
    }
}
