package co.brimevio.plus.internal

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.util.Date

/**
 * A [Date] goes to JSON as its milliseconds since the epoch.
 */
internal class DateAdapter {
    @ToJson
    fun toJson(date: Date): Long = date.time

    @FromJson
    fun fromJson(millis: Long): Date = Date(millis)
}
