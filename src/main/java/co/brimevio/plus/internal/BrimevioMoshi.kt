/*
 * Wraps a replaceable Moshi instance, by default built with number, time and date adapters, and
 * hands out JSON adapters from whichever instance is current.
 */
package co.brimevio.plus.internal

import co.brimevio.plus.utils.TimeAdapterFactory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

internal class BrimevioMoshi(
        moshi: Moshi
) {
    var moshi: Moshi = moshi
        private set

    constructor() : this(Moshi.Builder()
            .add(NumberAdapterFactory())
            .add(TimeAdapterFactory)
            .add(DateAdapter())
            .build())

    fun <T> adapter(type: Class<T>): JsonAdapter<T> {
        return moshi.adapter(type)
    }

    fun <T> adapter(type: Type): JsonAdapter<T> {
        return moshi.adapter(type)
    }

    /**
     * Rebuilds from the current instance, so earlier registrations stay; adapters fetched before
     * this call keep using the old instance.
     */
    fun enhance(enhancer: (Moshi.Builder) -> Unit) {
        val builder = moshi.newBuilder()
        enhancer(builder)
        moshi = builder.build()
    }
}
