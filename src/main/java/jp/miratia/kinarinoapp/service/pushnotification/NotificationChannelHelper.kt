/*
 * Creates, and checks the state of, the notification channel that MiratiaFirebaseMessagingService
 * posts to under CHANNEL_ID.
 */
package jp.miratia.kinarinoapp.service.pushnotification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import extensions.notificationManager

object NotificationChannelHelper {

    fun ensureChannel(context: Context) {
        val manager = context.notificationManager ?: return
        // Creating a channel whose id already exists makes no duplicate, so this can run on each
        // start.
        manager.createNotificationChannel(createChannel())
    }

    fun isChannelDisabled(context: Context): Boolean {
        val manager = context.notificationManager ?: return false
        // A channel the user switched off in system settings has importance NONE; with no manager,
        // the channel counts as enabled.
        return manager.getNotificationChannel(CHANNEL_ID).importance == NotificationManager.IMPORTANCE_NONE
    }

    private fun createChannel(): NotificationChannel {
        return NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT).apply {
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            enableLights(true)
            setShowBadge(true)
        }
    }

    const val CHANNEL_ID = "pushNotification"
    private const val CHANNEL_NAME = "お知らせ"
}
