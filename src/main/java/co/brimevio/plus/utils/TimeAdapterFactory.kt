/*
 * A Moshi factory that writes a Time as milliseconds and reads it back in milliseconds, so the
 * unit is lost: seconds(5) goes out as 5000 and returns as millis(5000), which is not equal to
 * seconds(5).
 */
package co.brimevio.plus.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

/**
 * A [Time] goes to JSON as its number of milliseconds.
 */
object TimeAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Only an unannotated Time is handled; returning null lets Moshi try its next factory.
        if (type != Time::class.java || annotations.isNotEmpty()) return null
        return object : JsonAdapter<Time>() {
            override fun fromJson(reader: JsonReader): Time = millis(reader.nextLong())

            override fun toJson(writer: JsonWriter, value: Time?) {
                // nullSafe() handles null before this runs, so the ?. only satisfies the nullable
                // signature.
                writer.value(value?.toMillis())
            }
        }.nullSafe()
    }
}
