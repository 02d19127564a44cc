package app.common2

import java.util.Calendar

/** The birthday captions: year, month (1 to 12) and day of a Calendar. */
object CaptionModel {
    fun year(calendar: Calendar): Int = calendar.get(Calendar.YEAR)

    fun month(calendar: Calendar): Int = calendar.get(Calendar.MONTH) + 1

    fun day(calendar: Calendar): Int = calendar.get(Calendar.DAY_OF_MONTH)

    fun monthOf(calendar: Calendar): Int = month(calendar)

    fun dayOf(calendar: Calendar): Int = day(calendar)

    /** Year, month (1 to 12) and day, as the horoscope request sends them. */
    fun splitBirthday(calendar: Calendar): Triple<Int, Int, Int> =
        Triple(year(calendar), month(calendar), day(calendar))
}
