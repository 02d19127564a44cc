/*
 * Keeps a stored list of "HH:mm" pickup update times in Tokyo time, using the nullable store for
 * persistence. Comparisons look only at hour and minute, so saveUpcomingTimes and
 * pruneElapsedTimes keep times not yet passed today and stamp the data with the current moment.
 * hasElapsedTime checks whether any stored time has passed, but only when the list was saved on
 * today's month and day. With a null store, each operation becomes a no-op or returns false, null
 * or 0.
 */
package press.pickup

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import jp.miratia.dto.press.PressPickupUpdateTimesDTO

class PressPickupScheduler(private val store: PressPickupUpdateTimesStore?) {
    private val timeZone = TimeZone.getTimeZone("Asia/Tokyo")
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.JAPAN).also { it.timeZone = timeZone }

    private fun now(): Calendar = Calendar.getInstance(timeZone)

    // True when the current hour and minute are later than those of the given calendar.
    private fun isPast(calendar: Calendar): Boolean {
        val now = now()
        val comparison = now.get(Calendar.HOUR_OF_DAY).compareTo(calendar.get(Calendar.HOUR_OF_DAY))
        // Example: at 10:15, "09:50" is past because hour 10 > 9, "10:15" is not because the
        // minutes are equal, and "10:40" is not.
        return comparison > 0 || (comparison >= 0 && now.get(Calendar.MINUTE) > calendar.get(Calendar.MINUTE))
    }

    fun migrateStoredTimes() = store?.migrateLegacyFormat()

    fun getRecentTime(): Long {
        return store?.getContentRecentTime() ?: 0L
    }

    fun getStoredTimes(): List<String>? {
        return store?.getPressPickupUpdateTimes()?.times
    }

    fun hasElapsedTime(): Boolean {
        var result = false
        val now = now()
        val data = store?.getPressPickupUpdateTimes() ?: return result
        // The year is not compared, so a list saved on the same month and day of an earlier year
        // also matches.
        if (data.date[Calendar.MONTH] == now[Calendar.MONTH] && data.date[Calendar.DAY_OF_MONTH] == now[Calendar.DAY_OF_MONTH]) {
            for (time in data.times) {
                val calendar = now()
                // parse yields a date on the epoch day, but isPast reads only its hour and minute
                // fields.
                calendar.setTime(timeFormat.parse(time))
                if (isPast(calendar)) {
                    result = true
                    break
                }
            }
        }
        return result
    }

    fun pruneElapsedTimes() {
        val pressPickupStore = store ?: return
        val data = pressPickupStore.getPressPickupUpdateTimes() ?: return
        val times = ArrayList<String>()
        for (time in data.times) {
            val calendar = now()
            calendar.time = timeFormat.parse(time)
            if (!isPast(calendar)) times.add(time)
        }
        pressPickupStore.setPressPickupUpdateTimes(PressPickupUpdateTimesDTO(now(), times))
    }

    fun saveRecentTime(value: Long) {
        store?.setContentRecentTime(value)
    }

    fun saveUpcomingTimes(times: List<String>) {
        val calendar = now()
        val storedTimes = ArrayList<String>()
        for (time in times) {
            calendar.time = timeFormat.parse(time)
            if (!isPast(calendar)) storedTimes.add(time)
        }
        store?.setPressPickupUpdateTimes(PressPickupUpdateTimesDTO(now(), storedTimes))
    }
}
