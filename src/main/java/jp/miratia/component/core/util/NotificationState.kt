/*
 * Caches whether the app's notifications are enabled. The value stays false until
 * refreshNotificationsEnabled is called and does not update by itself.
 */
package jp.miratia.component.core.util

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationState {
    private var notificationsEnabled: Boolean = false

    fun refreshNotificationsEnabled(context: Context) {
        notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun isNotificationsEnabled(): Boolean {
        return notificationsEnabled
    }
}
