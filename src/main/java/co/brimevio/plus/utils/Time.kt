package co.brimevio.plus.utils

import java.util.concurrent.TimeUnit

/**
 * An amount of time in a given unit.
 */
data class Time(val time: Long, val timeUnit: TimeUnit) {
    fun toMillis(): Long = timeUnit.toMillis(time)
}

fun millis(millis: Long) = Time(millis, TimeUnit.MILLISECONDS)

fun seconds(seconds: Int) = Time(seconds.toLong(), TimeUnit.SECONDS)
