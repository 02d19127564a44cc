/*
 * Schedules broadcast alarms to LocalPushReceiver at the HH:mm times stored in push-notification
 * preferences, read in Asia/Tokyo. scheduleAll parses each stored time and pairs it with an
 * NTP-corrected trigger through buildTriggerPair and mergeTime. It then adds a random delay of
 * under ten minutes and hands the result to scheduleLocalPush, which scheduleRetry also uses for a
 * fixed ten-minute retry. Each stored time owns request code 10000 plus its list index, and
 * cancelAll recomputes those codes. Cancelling therefore depends on the list keeping the order and
 * length it had when the alarms were scheduled.
 */
package jp.miratia.kinarinoapp.service.alarmmanager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import com.instacart.library.truetime.TrueTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Random
import java.util.TimeZone
import kotlin.math.abs
import app.common2.copyDate
import app.common2.copyTimeOfDay
import app.logging.AppLog
import app.prefs2.SharedPreferencesProvider
import jp.miratia.kinarinoapp.service.broadcastreceiver.LocalPushReceiver

class LocalPushAlarmManager(private val context: Context) {

    private val timeZone = TimeZone.getTimeZone("Asia/Tokyo")
    private val timeFormat = SimpleDateFormat("HH:mm").also { it.timeZone = timeZone }

    private val baseRequestCode = 10000

    private val pushNotificationSharedPreferences
        get() = SharedPreferencesProvider.pushNotificationSharedPreferences

    /**
     * Fires ten minutes after the system clock's current time, under the caller's request code.
     * With FLAG_UPDATE_CURRENT this replaces the extras of any pending alarm that has the same
     * code, and schedule is passed as 0.
     */
    fun scheduleRetry(requestCode: Int, retryCount: Int) {
        val schedule = System.currentTimeMillis() + 60 * 1000 * 10 // 10分後

        AppLog.info("local push when:$schedule requestCode:$requestCode retryCount:$retryCount")
        scheduleLocalPush(
            schedule,
            requestCode,
            retryCount,
            0L
        )
    }

    fun scheduleAll() {
        for ((index: Int, string: String) in pushNotificationSharedPreferences.localPushSchedules.withIndex()) {
            parseTime(string)?.let {
                val calendarPair = buildTriggerPair(it)
                scheduleWithJitter(calendarPair, index)
            }
        }
    }

    fun cancelAll() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Request codes are rebuilt from the indices of the current list, so alarms scheduled
        // under indices beyond its present length are not reached.
        for ((index: Int, _: String) in pushNotificationSharedPreferences.localPushSchedules.withIndex()) {
            val requestCode = baseRequestCode + index
            val intent = LocalPushReceiver.createIntent(context, requestCode, 0, 0L)
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            pendingIntent.cancel()
            alarmManager.cancel(pendingIntent)
        }
    }

    /**
     * Parses an "HH:mm" string whose date falls on the epoch day in Tokyo; only its time of day is
     * used later. For malformed text SimpleDateFormat.parse throws ParseException, which is not
     * caught here or in scheduleAll.
     */
    private fun parseTime(string: String) =
        timeFormat.parse(string)?.let {
            Calendar.getInstance(timeZone).also { c ->
                c.time = it
            }
        }

    private fun scheduleWithJitter(calendarPair: Pair<Calendar, Calendar>, index: Int) {

        val requestCode = baseRequestCode + index

        // nextLong() % 600000 lies in -599999..599999, so after abs the delay is 0..599999 ms,
        // under ten minutes. The same jitter goes onto both trigger and schedule, so the two stay
        // exactly diff apart.
        val jitter = abs(Random(System.currentTimeMillis()).nextLong() % (1000 * 60 * 10))
        AppLog.info("local push date:${calendarPair.first.time} +$jitter ms requestCode:$requestCode")

        scheduleLocalPush(
            calendarPair.first.timeInMillis + jitter,
            requestCode,
            schedule = calendarPair.second.timeInMillis + jitter
        )
    }

    private fun scheduleLocalPush(triggerTime: Long, requestCode: Int, retryCount: Int = 0, schedule: Long) {
        val intent = LocalPushReceiver.createIntent(context, requestCode, retryCount, schedule)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // From Android S, exact alarms need the exact-alarm permission, so without it an inexact
        // alarm is set instead. Both variants may still fire while the device is in Doze idle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent
                )
            } else {
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent
                )
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTime,
                pendingIntent
            )
        }
    }

    private fun buildTriggerPair(source: Calendar): Pair<Calendar, Calendar> {
        val systemTime = Date(System.currentTimeMillis())
        // TrueTime.now() throws when TrueTime has not been initialized or synced, which leaves
        // ntpDate null.
        val ntpDate = try {
            TrueTime.now()
        } catch (e: Exception) {
            AppLog.debug("ntp failed: $e")
            null
        }

        // ntp取得できなかった場合はシステム時計を使う
        val ntpTimeMs: Long = ntpDate?.time ?: systemTime.time
        // diff is how far the NTP clock runs ahead of the system clock. It is 0 when NTP is
        // unavailable, so trigger then equals schedule.
        val diff: Long = if (ntpDate != null) {
            ntpDate.time - systemTime.time
        } else {
            0L
        }

        val ntpCalendar = Calendar.getInstance().also {
            it.timeInMillis = ntpTimeMs
        }

        val schedule = mergeTime(
            source,
            ntpCalendar
        )

        // システム時計との差分を引いた発火時刻
        val trigger = Calendar.getInstance().also {
            // AlarmManager counts in system-clock time, so the NTP-based schedule is shifted back
            // by diff. Example: a system clock 30 s slow gives diff 30000, so a schedule of
            // 08:00:00 NTP time becomes a trigger of 07:59:30 by the system clock, which is the
            // same instant.
            it.timeInMillis = schedule.timeInMillis - diff
        }

        AppLog.verbose(
            "diff: $diff ms\n" +
                "system: $systemTime\n" +
                "ntp: $ntpDate\n" +
                "schedule: ${schedule.time}\n" +
                "trigger: ${trigger.time}"
        )
        // first is the system-clock time handed to AlarmManager; second is the NTP-based time
        // passed to the receiver as schedule.
        return Pair(trigger, schedule)
    }

    /**
     * result = targetの「年月日」+ sourceの「時分秒」（target より前なら翌日）
     */
    private fun mergeTime(source: Calendar, target: Calendar): Calendar {
        val result = Calendar.getInstance().also {
            it.timeInMillis = target.timeInMillis
        }
        result.copyTimeOfDay(source)
        result.copyDate(target)
        // Rolling a past result forward one day keeps it at or after target. Example: target 23:50
        // and source 08:00 merge to 08:00 on the same day, which is before target, so 08:00 on the
        // next day is returned.
        if (result.before(target)) {
            result.add(Calendar.DAY_OF_MONTH, 1)
        }
        return result
    }
}
