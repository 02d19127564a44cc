/*
 * Gives a Calendar in the Asia/Tokyo zone and converts milliseconds to whole hours, truncating:
 * 5,400,000 ms gives 1.
 */
package jp.miratia.component.core.util

import java.util.Calendar
import java.util.TimeZone

object TokyoTime {

    fun getTokyoCalendar(): Calendar {
        return Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"))
    }

    fun msToHours(milli: Long): Long {
        return milli / (1000 * 60 * 60)
    }
}
