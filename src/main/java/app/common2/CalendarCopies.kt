package app.common2

import java.util.Calendar

/** Sets this calendar's year, month and day to those of [source], keeping its time of day. */
fun Calendar.copyDate(source: Calendar) {
    set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH))
}

/** Sets this calendar's hour, minute and second to those of [source], keeping its date. */
fun Calendar.copyTimeOfDay(source: Calendar) {
    set(Calendar.HOUR_OF_DAY, source.get(Calendar.HOUR_OF_DAY))
    set(Calendar.MINUTE, source.get(Calendar.MINUTE))
    set(Calendar.SECOND, source.get(Calendar.SECOND))
}
