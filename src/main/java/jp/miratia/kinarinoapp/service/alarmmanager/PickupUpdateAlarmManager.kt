/*
 * Schedules PickupUpdateReceiver broadcasts for the stored HH:mm times still ahead today in
 * Asia/Tokyo, and cancels them again. scheduleAlarms and cancelAlarms both read the times from
 * PressPickupScheduler and keep only those not yet past by hour and minute. Each remaining time
 * becomes a Calendar for today. toTimeKey derives every request code from hour and minute, so
 * cancelling rebuilds the same codes from the same stored times. Times already past are neither
 * scheduled nor cancelled.
 */
package jp.miratia.kinarinoapp.service.alarmmanager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import jp.miratia.kinarinoapp.service.broadcastreceiver.PickupUpdateReceiver
import press.pickup.PressPickupScheduler
import press.pickup.PressPickupUpdateTimesStore

class PickupUpdateAlarmManager(val context: Context) {

    fun scheduleAlarms() {
        // When no times are stored (null), nothing is scheduled.
        val times =
            repository.getStoredTimes() ?: return

        val schedule = toScheduleCalendars(times)
        schedule.forEach { calendar ->
            scheduleAlarm(calendar)
        }
    }

    fun cancelAlarms() {
        val times =
            repository.getStoredTimes() ?: return

        val schedule = toScheduleCalendars(times)
        schedule.forEach { calendar ->
            val intent = Intent(context, PickupUpdateReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                toTimeKey(calendar),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            pendingIntent.cancel()
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
        }
    }

    private val repository by lazy {
        PressPickupScheduler(
            PressPickupUpdateTimesStore(context)
        )
    }

    private val timeZone = TimeZone.getTimeZone("Asia/Tokyo")
    private fun newCalendar() = Calendar.getInstance(timeZone)

    private val timeFormat = SimpleDateFormat("HH:mm").also { it.timeZone = timeZone }

    /**
     * @return 未来の時刻のCalendar
     */
    private fun toScheduleCalendars(times: List<String>): List<Calendar> {
        val calendar = newCalendar()

        // One calendar is reused for every entry; isPast reads only its hour and minute.
        val scheduleTimes = times.filter {
            calendar.time = timeFormat.parse(it)
            !isPast(calendar)
        }

        return scheduleTimes.map {
            val source = newCalendar().apply {
                time = timeFormat.parse(it)
            }

            // Starts from the current Tokyo instant, so the date is today and the milliseconds are
            // those of now. A time equal to the current minute gives a trigger a few seconds in
            // the past, which AlarmManager fires right away.
            val trigger = newCalendar().apply {
                set(Calendar.HOUR_OF_DAY, source.get(Calendar.HOUR_OF_DAY))
                set(Calendar.MINUTE, source.get(Calendar.MINUTE))
                set(Calendar.SECOND, 0)
            }
            trigger
        }
    }

    /**
     * 現在より過去かどうか
     * @param calendar 比較する時刻
     * @return
     *   true 現在より過去
     *   false 現在と同じか未来
     */
    private fun isPast(calendar: Calendar): Boolean {
        // Compares hour first, then minute, ignoring seconds and date. Example: with now at 14:05,
        // a calendar of 14:05 is not past, while 14:04 and 13:59 are past.
        val now = newCalendar()
        if (now.get(Calendar.HOUR_OF_DAY) > calendar.get(Calendar.HOUR_OF_DAY)) {
            return true
        }
        if (now.get(Calendar.HOUR_OF_DAY) < calendar.get(Calendar.HOUR_OF_DAY)) {
            return false
        }
        return if (now.get(Calendar.MINUTE) > calendar.get(Calendar.MINUTE)) {
            true
        } else {
            false // 現在時刻と同じ場合
        }
    }

    private fun scheduleAlarm(calendar: Calendar) {
        val intent = Intent(context, PickupUpdateReceiver::class.java)
        // Two stored entries with the same HH:mm get the same key and so share a single alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            toTimeKey(calendar),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Uses setExact and set without allow-while-idle, so these alarms may be held back while
        // the device is idle. From Android S, exact alarms need the exact-alarm permission, so
        // without it the inexact set is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    pendingIntent
                )
            } else {
                alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    pendingIntent
                )
            }
        } else {
            alarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                pendingIntent
            )
        }
    }

    // request code from the hour and minute digits, e.g. 12:30 -> 1230
    private fun toTimeKey(calendar: Calendar): Int =
        calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE)
}
