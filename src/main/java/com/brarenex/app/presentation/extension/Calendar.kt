/*
 * Turns a Calendar's instant into a relative day label such as today, yesterday or N days ago.
 * Older times, and any time after today, fall back to JDF's iranianDate. The labels come from
 * string resources through a Context held in a file-level variable, so initContext must run first.
 * Until then, every relative label is an empty string. That one Context is shared by all Calendar
 * receivers rather than stored per instance.
 */
package com.brarenex.app.presentation.extension

import android.content.Context
import android.text.format.DateUtils
import com.brarenex.app.R
import com.brarenex.app.data.util.JDF
import java.util.Calendar

private var context : Context? = null

/**
 * The receiver is ignored, so any Calendar instance can set the shared Context.
 */
fun Calendar.initContext(c : Context) {
    context = c
}

fun Calendar.getInformalDate() : String {
    // Each earlier window is today's range shifted back by whole multiples of this.
    val oneDay = DateUtils.DAY_IN_MILLIS
    val todayCalendar = Calendar.getInstance()
    val minHour = todayCalendar.getActualMinimum(Calendar.HOUR_OF_DAY)
    val minMinute = todayCalendar.getActualMinimum(Calendar.MINUTE)
    val maxHour = todayCalendar.getActualMaximum(Calendar.HOUR_OF_DAY)
    val maxMinute = todayCalendar.getActualMaximum(Calendar.MINUTE)
    // Hour, minute, second and millisecond go to their minimum, then their maximum, to bound
    // today's window.
    todayCalendar.set(Calendar.HOUR_OF_DAY, minHour)
    todayCalendar.set(Calendar.MINUTE, minMinute)
    todayCalendar.set(Calendar.SECOND, todayCalendar.getActualMinimum(Calendar.SECOND))
    todayCalendar.set(Calendar.MILLISECOND, todayCalendar.getActualMinimum(Calendar.MILLISECOND))
    val firstOfToday = todayCalendar.timeInMillis
    todayCalendar.set(Calendar.HOUR_OF_DAY, maxHour)
    todayCalendar.set(Calendar.MINUTE, maxMinute)
    todayCalendar.set(Calendar.SECOND, todayCalendar.getActualMaximum(Calendar.SECOND))
    todayCalendar.set(Calendar.MILLISECOND, todayCalendar.getActualMaximum(Calendar.MILLISECOND))
    val lastOfToday = todayCalendar.timeInMillis
    val timeInMillis = this.timeInMillis
    // Each window runs inclusively from 00:00:00.000 to 23:59:59.999 of one day. A time two
    // calendar days back, at any hour, misses the first two windows, falls in the third and passes
    // 2 to title_x_days_ago.
    return if (timeInMillis in (firstOfToday..lastOfToday)) {
        context?.getString(R.string.title_today) ?: ""
    } else if (timeInMillis in ((firstOfToday - oneDay)..(lastOfToday - oneDay))) {
        context?.getString(R.string.title_yesterday) ?: ""
    } else if (timeInMillis in ((firstOfToday - oneDay * 2)..(lastOfToday - oneDay * 2))) {
        context?.getString(R.string.title_x_days_ago, 2) ?: ""
    } else if (timeInMillis in ((firstOfToday - oneDay * 3)..(lastOfToday - oneDay * 3))) {
        context?.getString(R.string.title_x_days_ago, 3) ?: ""
    } else if (timeInMillis in ((firstOfToday - oneDay * 4)..(lastOfToday - oneDay * 4))) {
        context?.getString(R.string.title_x_days_ago, 4) ?: ""
    } else if (timeInMillis in ((firstOfToday - oneDay * 5)..(lastOfToday - oneDay * 5))) {
        context?.getString(R.string.title_x_days_ago, 5) ?: ""
    } else if (timeInMillis in ((firstOfToday - oneDay * 6)..(lastOfToday - oneDay * 6))) {
        context?.getString(R.string.title_x_days_ago, 6) ?: ""
    } else if (timeInMillis in ((firstOfToday - oneDay * 7)..(lastOfToday - oneDay * 7))) {
        // Only the day exactly seven days back is labelled last week. Eight or more days back fall
        // through to the date below.
        context?.getString(R.string.title_last_week) ?: ""
    } else {
        val date = JDF(this)
        date.iranianDate
    }
}
