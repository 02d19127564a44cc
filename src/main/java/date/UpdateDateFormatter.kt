package date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The "updated at" line of the weather notification, from the time the notification is built.
 */
object UpdateDateFormatter {
    fun format(date: Date = Date()): String =
        SimpleDateFormat("M/d H:mm", Locale.JAPAN).format(date) + " 更新"
}
