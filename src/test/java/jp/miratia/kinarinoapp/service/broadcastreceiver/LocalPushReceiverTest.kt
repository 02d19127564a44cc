/*
 * Checks that a local push alarm delivered to a LocalPushReceiver instance makes the receiver go
 * asynchronous. The broadcast must stay pending until the receiver has posted a single
 * notification titled 今日の読みもの. The receiver is registered at runtime so that the test holds the
 * instance whose pending result the Robolectric shadow exposes, while the alarm intent itself is
 * checked against the manifest.
 */
package jp.miratia.kinarinoapp.service.broadcastreceiver

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** A local push alarm that fires while the app is in the background posts the reading the server picks. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LocalPushReceiverTest {

    @Test
    fun theBroadcastStaysOpenUntilTheNotificationIsPosted() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val receiver = LocalPushReceiver()
        app.registerReceiver(receiver, IntentFilter("localPush"), Context.RECEIVER_NOT_EXPORTED)

        val alarm = LocalPushReceiver.createIntent(app, 10000, 0, System.currentTimeMillis())
        // the alarm's intent names this receiver, so the manifest must declare it
        assertTrue(app.packageManager.queryBroadcastReceivers(alarm, 0).any { it.activityInfo.name == LocalPushReceiver::class.java.name })
        // The alarm's extras ride on a plain "localPush" broadcast, which reaches the instance
        // registered above.
        app.sendBroadcast(Intent("localPush").setPackage(app.packageName).putExtras(alarm))
        AppSetup.waitFor { shadowOf(receiver).originalPendingResult != null }

        assertTrue(shadowOf(receiver).wentAsync())
        // The pending result's future completes when the receiver finishes the broadcast, so
        // waiting on it waits for the asynchronous work to end.
        val result = shadowOf(shadowOf(receiver).originalPendingResult).future
        AppSetup.waitFor { result.isDone }
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("今日の読みもの", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }
}
