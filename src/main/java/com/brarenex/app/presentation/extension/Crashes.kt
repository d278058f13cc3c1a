/*
 * Reports a CustomError to App Center Crashes as a handled error. Its location fields become a
 * one-frame stack trace, and its status, message and extra properties go into a string map.
 */
package com.brarenex.app.presentation.extension

import com.microsoft.appcenter.crashes.Crashes

fun Crashes.trackCustomError(error : CustomError) {
    val stackTraceElement = StackTraceElement(
            "CustomError::${error.declaringClass}",
            error.methodName,
            error.fileName,
            error.lineNumber
    )
    val throwable = Throwable()
    throwable.stackTrace = arrayOf(stackTraceElement)
    val errorProperties = hashMapOf<String, String>()
    errorProperties["status"] = "${error.status.name}"
    error.message?.let { errorProperties["message"] = it }
    // These are added last, so any caller keys named status or message replace the values set
    // above.
    errorProperties.putAll(error.properties)
    Crashes.trackError(throwable, errorProperties, null)
}
