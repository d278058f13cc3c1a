// Stand-in for the library in.aabhasjindal.otptextview, which no package registry serves: a small
// working replacement with only the members the app uses.
package `in`.aabhasjindal.otptextview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout

/**
 * Collects the digits of a verification code in one number field of [OTP_LENGTH] digits.
 * [otpListener] hears every change and, once the last digit is in, the whole code; this also
 * happens when the code is set through [otp].
 */
class OtpTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var otpListener: OTPListener? = null

    private val editText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(OTP_LENGTH))
        gravity = Gravity.CENTER
        isSingleLine = true
        setEms(OTP_LENGTH)
        letterSpacing = 0.5f
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        hint = "-".repeat(OTP_LENGTH)
    }

    /**
     * The digits entered so far ("" when none). Setting it replaces them; more than [OTP_LENGTH]
     * characters are cut to the first [OTP_LENGTH].
     */
    var otp: String
        get() = editText.text?.toString().orEmpty()
        set(value) {
            editText.setText(value)
            editText.setSelection(editText.text?.length ?: 0)
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(editText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                otpListener?.onInteractionListener()
                val code = s?.toString().orEmpty()
                if (code.length == OTP_LENGTH) {
                    otpListener?.onOTPComplete(code)
                }
            }
        })
    }

    companion object {
        const val OTP_LENGTH = 6
    }
}
