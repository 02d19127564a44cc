/*
 * Keeps at most one pending WeatherForecastUpdateReceiver alarm, identified by the WeatherForecast
 * enum constant's ordinal as its request code. scheduleUpdate sets the alarm a given number of
 * seconds ahead and replaces any earlier one with the same code. cancelAlarm removes it.
 */
package jp.miratia.kinarinoapp.service.alarmmanager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.logging.AppLog
import jp.miratia.kinarinoapp.service.broadcastreceiver.WeatherForecastUpdateReceiver
import jp.miratia.kinarinoapp.view.util.AlarmManagerRequestCode

class WeatherForecastAlarmManager(
    private val context: Context
) {

    fun cancelAlarm() {
        // The ordinal follows the enum's declaration order, so reordering AlarmManagerRequestCode
        // changes the code used here and in scheduleUpdate.
        val requestCode = AlarmManagerRequestCode.WeatherForecast.ordinal
        val intent = Intent(context, WeatherForecastUpdateReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        pendingIntent.cancel()

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }

    /**
     * 天気情報の自動更新をセット
     * @param secondsUntilUpdate 更新までの秒数（更新間隔ではない）
     */
    fun scheduleUpdate(secondsUntilUpdate: Long) {
        AppLog.info("setAlarm() called. secondsUntilUpdate: $secondsUntilUpdate (${secondsUntilUpdate / 60} min)")

        // Zero or negative delays return without scheduling and leave any existing alarm in place.
        if (secondsUntilUpdate <= 0) {
            return
        }

        val requestCode = AlarmManagerRequestCode.WeatherForecast.ordinal
        val intent = Intent(context, WeatherForecastUpdateReceiver::class.java)

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Example: 1800 seconds sets the alarm 1,800,000 ms after now. From Android S the exact
        // variant needs the exact-alarm permission, so without it an inexact alarm is set instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + secondsUntilUpdate * 1000,
                    pendingIntent
                )
            } else {
                alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + secondsUntilUpdate * 1000,
                    pendingIntent
                )
            }
        } else {
            alarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + secondsUntilUpdate * 1000,
                pendingIntent
            )
        }
    }
}
