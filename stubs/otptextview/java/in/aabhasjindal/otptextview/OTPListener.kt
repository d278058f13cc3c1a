// Stand-in for the library in.aabhasjindal.otptextview, which no package registry serves: a small
// working replacement with only the members the app uses.
package `in`.aabhasjindal.otptextview

/**
 * Callbacks of [OtpTextView].
 */
interface OTPListener {

    /** Called on every change of the entered digits. */
    fun onInteractionListener()

    /** Called when the last digit is in, with the whole code. */
    fun onOTPComplete(otp: String)
}
