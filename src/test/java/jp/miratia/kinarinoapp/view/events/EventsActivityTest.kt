/*
 * Exercises the events screen opened for top event 301. The tests cover the pickup card and
 * current rows, an EventsFragment rebuilt from parcelled arguments, a row tap that starts
 * EventActivity for event 302, and the area sheet narrowing the list. open() runs AppSetup.start
 * and launch and builds the activity visible, and each UI test waits for server titles before
 * acting. The last test skips the screen: it builds a Reactor over a hand-made PagedSource whose
 * second page fails once, to check that a LoadFirstPage after the failure goes on at page 2.
 */
package jp.miratia.kinarinoapp.view.events

import android.content.Intent
import android.graphics.Rect
import android.os.Parcel
import app.bookmark.InfiniteScrollingReactor
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import java.util.concurrent.TimeUnit
import jp.miratia.dto.event.EventListItemDTO
import jp.miratia.dto.event.EventsListDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.view.event.EventActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import pagedsource.PagedSource
import reactorstate.ReactorState
import start.AppSetup
import statereactor.Reactor

/** The events screen, opened with the top event extra it reads, shows the events the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EventsActivityTest {

    private val pickupTitle = "春の器と暮らしの道具市"
    /**
     * rowTitle is the current-list row whose tap is expected to start event 302, and the event
     * screen test shows the same title for event 302.
     */
    private val rowTitle = "手しごとのクリスマスマーケット"

    private fun open(): EventsActivity {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // The top event id goes in as an int extra under EventsActivity.topEventIdKey, not through
        // a factory method.
        val intent = Intent(app, EventsActivity::class.java).putExtra(EventsActivity.topEventIdKey, 301)
        return Robolectric.buildActivity(EventsActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun theScreenShowsThePickupAndTheCurrentEvents() {
        val root = open().window.decorView
        // The pickup card comes from the screen's own request, the row from the current events page.
        AppSetup.waitFor { AppSetup.texts(root).containsAll(listOf(pickupTitle, rowTitle)) }
        assertTrue(AppSetup.texts(root).toString(), AppSetup.texts(root).containsAll(listOf(pickupTitle, rowTitle)))
        // Any background set on the list's parent fails this check.
        assertNull("the list's refresh layout paints the page grey", (root.requireViewById<View>(R.id.recycler_view_3).parent as View).background)
    }

    @Test
    fun aListWhoseArgumentsComeBackFromAParcelStillShowsTheCurrentEvents() {
        val activity = open()
        // As after the process was killed: the Type argument is read back from a parcel.
        val parcel = Parcel.obtain()
        // The Bundle is written to a Parcel and read back with this class's loader, so the Type
        // argument reaches the fragment in its parcelled form, as after a restore.
        parcel.writeBundle(EventsFragment.newInstance(301, EventsFragment.Companion.Type.Current).requireArguments())
        // Rewinds the parcel, so readBundle starts at the bundle just written.
        parcel.setDataPosition(0)
        val fragment = EventsFragment().apply { arguments = parcel.readBundle(javaClass.classLoader) }
        // The parcel goes back to its pool only after the bundle has been read from it.
        parcel.recycle()
        // commitNow attaches the fragment synchronously into the content view, so requireView
        // works inside the wait.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        AppSetup.waitFor { rowTitle in AppSetup.texts(fragment.requireView()) }
        assertTrue(AppSetup.texts(fragment.requireView()).toString(), rowTitle in AppSetup.texts(fragment.requireView()))
    }

    @Test
    fun aTappedRowOpensItsEvent() {
        val activity = open()
        val root = activity.window.decorView
        AppSetup.waitFor { rowTitle in AppSetup.texts(root) }

        // The row is the title's column's parent.
        (AppSetup.textView(root, rowTitle)!!.parent.parent as View).performClick()
        // The row's click starts the next activity without waiting for it, so the test waits until
        // Robolectric has recorded an intent.
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EventActivity::class.java.name, next.component?.className)
        // The 0 default makes a missing keyEventId extra fail the comparison with 302.
        assertEquals(302, next.getIntExtra("keyEventId", 0))
    }

    @Test
    fun theAreaSheetOpensOnItsRowsAndAPickedAreaNarrowsTheList() {
        val activity = open()
        val root = activity.window.decorView
        // Both titles must show before the sheet opens, so the later absence of rowTitle can only
        // come from the pick.
        val kanto = "器と布の春市"
        AppSetup.waitFor { AppSetup.texts(root).containsAll(listOf(rowTitle, kanto)) }

        AppSetup.textView(root, "エリアを変更")!!.performClick()
        // Commits the sheet's show transaction, so single() finds exactly one sheet.
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = activity.supportFragmentManager.fragments.single { it is EventAreaCategoriesBottomSheetFragment } as EventAreaCategoriesBottomSheetFragment
        val area = sheet.dialog!!.window!!.decorView
        // isShown requires the view and all its ancestors to be visible and attached, which plain
        // presence in the tree does not.
        AppSetup.waitFor { AppSetup.textView(area, "関東")?.isShown == true }
        // the sheet lays out and settles on the frames that follow
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // the sheet opens at its measured height, its last row on screen
        assertTrue("the area rows lie below the window", AppSetup.textView(area, "九州・沖縄")!!.getGlobalVisibleRect(Rect()))

        (AppSetup.textView(area, "関東")!!.parent as View).performClick()
        // Both conditions are waited for together: rowTitle gone and kanto present.
        AppSetup.waitFor { rowTitle !in AppSetup.texts(root) && kanto in AppSetup.texts(root) }
        // Mapping each title to its presence gives listOf(false, true) only when the list shows
        // just the Kanto event, and a failure shows which title was wrong.
        assertEquals(listOf(false, true), listOf(rowTitle, kanto).map { it in AppSetup.texts(root) })
    }

    @Test
    fun theBottomRowsRetryLoadsTheNextPageThatFailed() {
        // failures is decremented after the comparison, and only when page == 2 because &&
        // short-circuits. Page 2's first load sees 1 > 0, fails, and leaves 0. The next load sees
        // 0 > 0, which is false, so it succeeds.
        var failures = 1
        // The list's reactor as EventsFragment builds it, over pages whose second fails once.
        val reactor = Reactor<EventsListDTO, Any, Any>(ReactorState(), object : PagedSource<EventsListDTO> {
            // Each page holds one item whose id and title are the page number. The DTO's first
            // argument is true only on page 2.
            override fun loadPage(page: Int): Observable<EventsListDTO> =
                if (page == 2 && failures-- > 0) Observable.error(IOException())
                else Observable.just(EventsListDTO(page == 2, listOf(EventListItemDTO(page, "$page", "", "", 1f, "", "", true, false, false, emptyList()))))

            // null gives no analytics state for any page.
            override fun analyticsState(page: Int, dto: EventsListDTO) = null
        }, DeferredCatalystInput(), null)
        reactor.dispatch(InfiniteScrollingReactor.Action.LoadFirstPage)
        // The next page is requested only after page 1 has landed, so the failing load is page 2.
        AppSetup.waitFor { reactor.currentViewState.currentPage == 1 }
        reactor.dispatch(InfiniteScrollingReactor.Action.LoadNextPage)
        AppSetup.waitFor { reactor.currentViewState.bottomLoadingViewState.isError }

        // The bottom row's retry is the fragment's retryListener, which sends LoadFirstPage.
        reactor.dispatch(InfiniteScrollingReactor.Action.LoadFirstPage)
        // Reaching page 2 with two items means the retry appended page 2 to page 1's item; a
        // reload from page 1 would leave one item and page 1.
        AppSetup.waitFor { reactor.currentViewState.currentPage == 2 }
        assertEquals(2, reactor.currentViewState.contentDTOs.size)
        assertEquals(false, reactor.currentViewState.bottomLoadingViewState.isError)
    }
}
