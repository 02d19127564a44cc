package common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the preferences keep them: "yyyyMMdd", so the text also reads as a number.
 */
object DateUtil {
    fun format(date: Date): String = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).format(date)
}
