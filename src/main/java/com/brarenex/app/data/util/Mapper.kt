/*
 * Contract for converting one value of type From into a value of type To.
 */
package com.brarenex.app.data.util

interface Mapper<From, To> {

    fun mapObject(from: From): To

}
