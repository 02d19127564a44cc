/*
 * Opens the event screen for event 302 after AppSetup starts and launches the app, then checks its
 * toolbar and list. The second test follows the bookmark path. Tapping a related press row's
 * bookmark puts a Show event on AddMyPocketContentButtonEventBusHolder's bus, and the activity's
 * add button then opens CalteFenBottomSheetFragment. A second bookmark tap leaves the reactor's
 * newest bookmark change not bookmarked. bookmarkButton finds that bookmark by scrolling the list
 * to its end until the press title is laid out. The bus subscription is taken before the activity
 * is built and is disposed at the end.
 */
package jp.miratia.kinarinoapp.view.event

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.eventbus.AddMyPocketContentButtonEventBusHolder
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.CalteFenBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import start.AppSetup

/** The event screen, opened by id, shows the event the server sends in its toolbar and list. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EventActivityTest {

    @Test
    fun theEventOpenedByIdShowsItsTitle() {
        val app = AppSetup.start()
        // The launch stores the tokens every call of the event needs.
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(EventActivity::class.java, EventActivity.createIntentWithId(app, 302)).setup().get()
        val toolbar = activity.requireViewById<Toolbar>(R.id.tool_bar)
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        val title = "手しごとのクリスマスマーケット"
        // The wait targets the list, and the toolbar is read only after it, once the event has
        // arrived.
        AppSetup.waitFor { title in AppSetup.texts(list) }
        assertEquals(title, toolbar.title)
        assertTrue(AppSetup.texts(list).toString(), title in AppSetup.texts(list))
    }

    @Test
    fun bookmarkingARelatedPressShowsTheAddButtonWhoseTapOpensThePocketSheet() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val events = mutableListOf<AddMyPocketContentButtonEventBusHolder.Event>()
        // events collects every item the bus emits from here on, and the wait below scans it for a
        // Show.
        val subscription = AddMyPocketContentButtonEventBusHolder.getBus().asObservable().subscribe { events += it }

        val activity = Robolectric.buildActivity(EventActivity::class.java, EventActivity.createIntentWithId(app, 302)).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        bookmarkButton(list).performClick()
        AppSetup.waitFor { events.any { it is AddMyPocketContentButtonEventBusHolder.Event.Show } }
        // the button's own observer gets the event on the main thread too
        Thread.sleep(50)
        // idleMainLooper runs the main-thread tasks queued so far, so the button's change is
        // applied before the button is clicked.
        ShadowLooper.idleMainLooper()

        activity.addMyPocketContentButton.performClick()
        // Commits the sheet's pending show transaction now, so the fragment list read next
        // includes it.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.fragments.any { it is CalteFenBottomSheetFragment })

        // a second tap takes the bookmark off again on the server
        AppSetup.waitFor { activity.reactor.currentState.pressBookmarkChanges.isNotEmpty() }
        bookmarkButton(list).performClick()
        AppSetup.waitFor { activity.reactor.currentState.pressBookmarkChanges.last().bookmarkViewState.isBookmarked == false }
        assertEquals(false, activity.reactor.currentState.pressBookmarkChanges.last().bookmarkViewState.isBookmarked)
        subscription.dispose()
    }

    // The related press row ends the list; its bookmark button is the row's last child.
    private fun bookmarkButton(list: RecyclerView): View {
        val title = "【特集】春のワンピースで出かけよう"
        AppSetup.waitFor {
            // RecyclerView lays out only rows near the visible range, so the press row has no
            // views until it is scrolled to. Scrolling inside the condition repeats it as more
            // items arrive and itemCount grows.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            AppSetup.textView(list, title) != null
        }
        // The title's grandparent is taken as the row, so a change in how the row layout nests its
        // title changes which view is returned.
        val row = AppSetup.textView(list, title)!!.parent.parent as ViewGroup
        return row.getChildAt(row.childCount - 1)
    }
}
