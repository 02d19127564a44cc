package extensions

import android.app.NotificationManager
import android.content.Context

/**
 * The system notification manager, or null where the system gives none.
 */
val Context.notificationManager: NotificationManager?
    get() = getSystemService(NotificationManager::class.java)
