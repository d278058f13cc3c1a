package co.brimevio.plus.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

/**
 * Moshi has no adapter for the abstract [Number]. A whole number is read as a Long, any other as a
 * Double.
 */
internal class NumberAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != Number::class.java || annotations.isNotEmpty()) return null
        return object : JsonAdapter<Number>() {
            override fun fromJson(reader: JsonReader): Number {
                val value = reader.nextString()
                return value.toLongOrNull() ?: value.toDouble()
            }

            override fun toJson(writer: JsonWriter, value: Number?) {
                writer.value(value)
            }
        }.nullSafe()
    }
}
