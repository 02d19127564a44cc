package navigation

import android.app.Activity
import android.content.Intent
import app.common2.ToastUtils
import app.common2.WeakReferenceUtil
import app.navigation3.DeepLinkDestination
import java.lang.ref.WeakReference

/**
 * Carries out a detail screen's navigation effects on its activity. Once the activity has been
 * collected, effects are dropped.
 */
class Navigator(private val wActivity: WeakReference<out Activity>) {

    fun navigate(target: NavigationTarget) {
        val activity = WeakReferenceUtil.get(wActivity) ?: return
        when (target) {
            is NavigationTarget.Share ->
                activity.startActivity(Intent.createChooser(ToastUtils.createShareIntent(target.text), null))
            is NavigationTarget.ErrorMessage -> ToastUtils.show(activity, target.message)
            // The settings targets are opened by the My Page settings tab, not by detail screens.
            else -> Unit
        }
    }

    /**
     * The movie content screen's effects: its reactor only reports failed bookmark requests.
     */
    fun navigate(destination: DeepLinkDestination) {
        val activity = WeakReferenceUtil.get(wActivity) ?: return
        when (destination) {
            is DeepLinkDestination.NetworkError -> ToastUtils.show(activity, destination.message)
            else -> Unit
        }
    }
}
