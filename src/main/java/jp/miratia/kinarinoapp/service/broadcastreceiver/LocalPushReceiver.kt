/*
 * Handles local-push alarm broadcasts. Each time one arrives, it first reschedules all alarms. It
 * then fetches the reading target over the web API and posts a notification, but only when the app
 * is in the background, notifications are enabled, and the broadcast is on time or is a retry. If
 * the fetch or post fails, a retry is scheduled through the same alarm manager with an incremented
 * count. That count travels in the extras built by createIntent, and the checks read it back from
 * there.
 */
package jp.miratia.kinarinoapp.service.broadcastreceiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.instacart.library.truetime.TrueTime
import extensions.notificationManager
import app.common2.observeOnMain
import app.common2.subscribeOnIo
import app.image.GlideHolder
import java.util.Date
import jp.miratia.dto.pushnotification.NotificationTargetDTO
import jp.miratia.kinarinoapp.MiratiaApplication
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.alarmmanager.LocalPushAlarmManager
import jp.miratia.kinarinoapp.service.webapi.LocalPushWebAPI
import jp.miratia.kinarinoapp.view.launcher.LauncherActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.logging.AppLog
import app.prefs2.SharedPreferencesProvider
import viewstate.PushViewState

/**
 * Each onReceive starts background work in this receiver's own IO scope, so the fetch and
 * notification run after onReceive returns, under goAsync until they end.
 */
class LocalPushReceiver : BroadcastReceiver() {

    /**
     * A SupervisorJob, so a failure in one launched coroutine does not cancel the scope for
     * others.
     */
    private val job = SupervisorJob()

    private val scope = CoroutineScope(Dispatchers.IO + job)

    private fun showNotification(
        context: Context,
        viewState: PushViewState,
        dto: NotificationTargetDTO
    ) {
        if (viewState !is PushViewState.Content) return

        // Replaces the viewed catalyst ids with just this one: the add runs only after the clear
        // succeeds. The chain is not awaited, so the notification below is built without waiting
        // for it.
        SharedPreferencesProvider
            .pushNotificationSharedPreferences
            .clearViewedCatalystIds()
            .flatMap {
                SharedPreferencesProvider
                    .pushNotificationSharedPreferences
                    .addToViewedCatalystIds(dto.catalystId)
            }
            .subscribeOnIo()
            .observeOnMain()
            .subscribe()

        // The current time truncated to Int serves as both the PendingIntent request code and the
        // notification id, so notifications posted at different milliseconds get separate ids.
        val notificationRequestCode = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationRequestCode,
            LauncherActivity.createIntent(context = context, notificationTargetDTO = dto),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        // A null or blank title falls back to the app name.
        val title = viewState.title
            .takeUnless { it.isNullOrBlank() }
            ?: context.resources.getString(R.string.app_name)

        // On Android 8 and later, the notification only appears if a channel with this id exists.
        val builder = NotificationCompat.Builder(context, "pushNotification")
            .setSmallIcon(R.mipmap.ic_stat_notification)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(viewState.text)
            .setLargeIcon(loadNotificationImage(viewState.imageUrl))
        val notification = NotificationCompat.BigTextStyle(builder)
            .setBigContentTitle(title)
            .bigText(viewState.text)
            .build()
        // If the notification manager is null, nothing is posted and no retry is scheduled.
        context.notificationManager?.notify(
            notificationRequestCode,
            notification
        )
    }

    /**
     * Blocks on the Glide future, which is why it runs in the IO coroutine. A blank URL or a
     * failed load gives the launcher icon. A failure in that fallback load propagates up to
     * onReceive's catch.
     */
    private fun loadNotificationImage(imageUrl: String): Bitmap = if (imageUrl.isBlank()) {
        GlideHolder.requestManager.asBitmap().load(R.mipmap.ic_launcher).submit().get()
    } else {
        try {
            GlideHolder.requestManager.asBitmap().load(imageUrl).submit().get()
        } catch (e: Exception) {
            GlideHolder.requestManager.asBitmap().load(R.mipmap.ic_launcher).submit().get()
        }
    }

    /**
     * Retries skip the time check. Otherwise the schedule must lie within 5 minutes of NTP time,
     * or of the system clock when TrueTime throws. For example, schedule 1,000,000 and current
     * 1,400,000 gives diff 400,000, which is over 300,000, so the broadcast is rejected. A missing
     * schedule extra defaults to 0 and so is always rejected.
     */
    private fun isScheduleValid(intent: Intent): Boolean {
        val retryCount = intent.getIntExtra(KEY_RETRY_COUNT, 0)
        val schedule = intent.getLongExtra(KEY_SCHEDULE_WITH_RANDOM_MS, 0)
        if (retryCount > 0) return true

        val systemNow = Date(System.currentTimeMillis())
        val ntpNow = try {
            TrueTime.now()
        } catch (e: Exception) {
            AppLog.error("ntp failed: $e")
            null
        }

        val current = (ntpNow ?: systemNow).time
        val stalePeriodMillis = 300000L // 5 min
        val diff = Math.abs(schedule - current)
        if (diff > stalePeriodMillis) {
            AppLog.debug("schedule passed diff:$diff ms, schedule:$schedule ms, current:$current ms")
            return false
        }
        return true
    }

    /**
     * The checks run in order: foreground, then notification permission, then schedule. The first
     * failure stops the others.
     */
    private fun shouldShowNotification(context: Context, intent: Intent): Boolean {
        val application = context.applicationContext as MiratiaApplication
        if (application.isInForeground) {
            AppLog.d("app status is foreground")
            return false
        }

        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            AppLog.debug("device settings are disabled")
            return false
        }

        if (!isScheduleValid(intent)) return false
        return true
    }

    private fun scheduleAlarm(context: Context) {
        LocalPushAlarmManager(context).scheduleAll()
    }

    /**
     * A missing request code (0) or a count already at MAX_RETRY_COUNT ends retries. For example,
     * count 2 schedules count 3, and a broadcast carrying count 3 schedules nothing more, so there
     * are at most 3 retries.
     */
    private fun rescheduleRetry(context: Context, intent: Intent) {
        val requestCode = intent.getIntExtra(KEY_REQUEST_CODE, 0)
        val retryCount = intent.getIntExtra(KEY_RETRY_COUNT, 0)
        if (requestCode == 0 || retryCount >= MAX_RETRY_COUNT) return
        LocalPushAlarmManager(context).scheduleRetry(requestCode, retryCount + 1)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Runs on every broadcast, before any check, so alarms are renewed even when no
        // notification is shown.
        scheduleAlarm(context)

        if (!shouldShowNotification(context, intent)) return

        // The broadcast stays open until the fetch and notification end, so the process is kept.
        val pendingResult = goAsync()
        scope.launch {
            try {
                val dtoData = LocalPushWebAPI().createRequest().getReadingAsync()
                // A null DTO or view state ends the work silently, with no notification and no
                // retry. finally still releases the broadcast.
                val dto = NotificationTargetDTO.create(dtoData) ?: return@launch
                val viewState = PushViewState.fromDto(dtoData) ?: return@launch

                showNotification(context, viewState, dto)
            } catch (e: Exception) {
                // 取得または通知に失敗した場合はリトライを予約する
                rescheduleRetry(context, intent)
            } finally {
                pendingResult.finish()
            }
        }
    }

    companion object {

        private const val MAX_RETRY_COUNT = 3

        private const val KEY_REQUEST_CODE = "keyRequestCode"
        private const val KEY_RETRY_COUNT = "keyRetryCount"
        private const val KEY_SCHEDULE_WITH_RANDOM_MS = "keyScheduleWithRandomMs"

        /**
         * The extras written here are read back by isScheduleValid and rescheduleRetry, so the
         * keys must stay in step.
         */
        fun createIntent(context: Context, requestCode: Int, retryCount: Int, scheduleWithRandomMs: Long) =
            Intent(context, LocalPushReceiver::class.java).apply {
                putExtra(KEY_REQUEST_CODE, requestCode)
                putExtra(KEY_RETRY_COUNT, retryCount)
                putExtra(KEY_SCHEDULE_WITH_RANDOM_MS, scheduleWithRandomMs)
            }
    }
}
