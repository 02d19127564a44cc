/*
 * Process-wide state that decides when to show the notification modal. updateContents arms it when
 * the stored launch count is in the campaign list, and resets the local counter. nextLaunchCount
 * advances that counter. showIfNeeded shows the modal once when notifications are disabled, the
 * prompt is armed, and the counter has reached 3.
 */
package jp.miratia.kinarinoapp.view.util

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import app.binding.visibility.addFragment
import jp.miratia.kinarinoapp.view.item.modal.NotificationModalDialogFragment
import jp.miratia.kinarinoapp.view.item.modal.NotificationModalType
import app.prefs2.SharedPreferencesProvider

object NotificationPromptManager {

    private var launchCount = 0
    private var shouldShow: Boolean = false

    fun nextLaunchCount(): Int {
        // Post-increment: returns the value before increasing it.
        return launchCount++
    }

    fun showIfNeeded(activity: FragmentActivity) {
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            if (shouldShow && launchCount >= 3) {
                NotificationModalDialogFragment.newInstance(NotificationModalType.Contents)
                    .addFragment(activity.supportFragmentManager)
                // Disarmed after showing, so the modal appears at most once per updateContents
                // call.
                shouldShow = false
            }
        }
    }

    fun updateContents(pushNotificationCampaignLaunchContents: List<Int>) {
        shouldShow = pushNotificationCampaignLaunchContents.contains(
            SharedPreferencesProvider.launchServiceSharedPreferences.launchCount
        )
        // Counting restarts from 0, so three more nextLaunchCount calls are needed before the
        // modal can show.
        launchCount = 0
    }
}
