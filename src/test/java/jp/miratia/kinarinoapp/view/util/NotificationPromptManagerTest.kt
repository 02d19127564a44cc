/*
 * Turns notifications off in Robolectric's NotificationManager shadow and points
 * NotificationPromptManager at the launch count stored in the launch-service preferences. It then
 * advances that count with nextLaunchCount and asks showIfNeeded after each step. The modal is
 * looked up in the activity's fragment manager after the main looper is idled.
 */
package jp.miratia.kinarinoapp.view.util

import android.app.NotificationManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.prefs2.SharedPreferencesProvider
import jp.miratia.kinarinoapp.view.item.modal.NotificationModalDialogFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The notification modal of a campaign launch, as the launch sequence asks for it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationPromptManagerTest {

    @Test
    fun theModalOpensOnceTheThirdLaunchOfACampaignComesWhileNotificationsAreOff() {
        val app = AppSetup.start()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NotificationPromptManager.updateContents(listOf(SharedPreferencesProvider.launchServiceSharedPreferences.launchCount))

        // After two advances of the count, showIfNeeded must add no fragment.
        repeat(2) { NotificationPromptManager.nextLaunchCount() }
        NotificationPromptManager.showIfNeeded(activity)
        // Fragment transactions are committed on the main looper, so it is idled before the
        // fragments are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())

        // The third advance is the one after which showIfNeeded adds the
        // NotificationModalDialogFragment.
        NotificationPromptManager.nextLaunchCount()
        NotificationPromptManager.showIfNeeded(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val modal = activity.supportFragmentManager.fragments.single() as NotificationModalDialogFragment
        assertTrue(modal.requireDialog().isShowing)
    }
}
