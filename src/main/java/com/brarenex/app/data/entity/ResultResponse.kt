/*
 * A status code with an optional message and no other payload.
 */
package com.brarenex.app.data.entity

data class ResultResponse(val status: Int, val message: String?)
