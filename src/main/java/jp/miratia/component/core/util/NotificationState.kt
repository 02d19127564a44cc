package jp.miratia.component.core.util

import android.content.Context
import androidx.core.app.c_2

object NotificationState {
    /**
     * Stays false until refreshNotificationsEnabled runs; reads never query the system.
     */
    private var notificationsEnabled: Boolean = false

    fun refreshNotificationsEnabled(context: Context) {
        notificationsEnabled = c_2.a(context)
    }

    fun isNotificationsEnabled(): Boolean {
        return notificationsEnabled
    }
}
