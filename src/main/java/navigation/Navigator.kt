package navigation

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract
import app.common2.ToastUtils
import app.common2.WeakReferenceUtil
import app.navigation3.DeepLinkDestination
import java.lang.ref.WeakReference
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.event.EventMapActivity
import jp.miratia.kinarinoapp.view.press.PressActivity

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

    /**
     * The event screen's effects. The calendar app is given the event's title, place and times
     * (seconds since the epoch) to fill in a new entry.
     */
    fun navigate(destination: Destination) {
        val activity = WeakReferenceUtil.get(wActivity) ?: return
        when (destination) {
            is Destination.PressDetail ->
                activity.startActivity(PressActivity.createIntent(activity, destination.press, destination.bookmarkViewState))
            is Destination.Map ->
                activity.startActivity(EventMapActivity.createIntent(activity, destination.title, destination.mapDTO))
            is Destination.Web -> activity.startActivity(WebViewActivity.createIntent(activity, destination.url))
            is Destination.Share ->
                activity.startActivity(Intent.createChooser(ToastUtils.createShareIntent(destination.text), null))
            is Destination.Calendar -> activity.startActivity(
                Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events.TITLE, destination.calendar.title)
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, destination.calendar.place)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, destination.calendar.startDatetime * 1000L)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, destination.calendar.endDatetime * 1000L)
            )
            is Destination.ErrorMessage -> ToastUtils.show(activity, destination.message)
        }
    }
}
