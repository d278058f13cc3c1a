/*
 * Checks strings against Android's built-in email and phone patterns; matches() needs the whole
 * string to fit.
 */
package co.brimevio.plus.utils

import android.util.Patterns

fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

fun isValidPhoneNumber(phoneNumber: String): Boolean = Patterns.PHONE.matcher(phoneNumber).matches()
