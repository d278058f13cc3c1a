/*
 * Describes a reportable error: its status, an optional message, the source location and extra
 * string properties.
 */
package com.brarenex.app.presentation.extension

data class CustomError(
    val status : ErrorStatus,
    val message : String? = null,
    val declaringClass : String,
    val methodName: String,
    val fileName: String,
    val lineNumber : Int,
    val properties : HashMap<String, String>
)
