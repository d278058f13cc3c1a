package com.brarenex.app.data.util

import android.icu.util.TimeZone
import android.icu.util.ULocale
import java.util.Calendar

/**
 * The Iranian (Solar Hijri) date of a moment, through the platform's ICU Persian calendar
 * (android.icu, API 24+). The moment and the time zone are taken from [calendar].
 */
class JDF(calendar: Calendar) {

    private val persianCalendar: android.icu.util.Calendar =
        android.icu.util.Calendar.getInstance(
            TimeZone.getTimeZone(calendar.timeZone.id),
            ULocale("fa_IR@calendar=persian")
        ).apply {
            timeInMillis = calendar.timeInMillis
        }

    private val iranianYear: Int get() = persianCalendar.get(android.icu.util.Calendar.YEAR)

    /** 1 (Farvardin) to 12 (Esfand). */
    private val iranianMonth: Int get() = persianCalendar.get(android.icu.util.Calendar.MONTH) + 1

    private val iranianDay: Int get() = persianCalendar.get(android.icu.util.Calendar.DAY_OF_MONTH)

    /**
     * "year/month/day" with Latin digits, month and day in two digits: 2024-03-20 gives "1403/01/01".
     */
    val iranianDate: String
        get() = "$iranianYear/${iranianMonth.toString().padStart(2, '0')}/${iranianDay.toString().padStart(2, '0')}"
}
