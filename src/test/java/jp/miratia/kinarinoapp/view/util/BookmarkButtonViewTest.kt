/*
 * Builds the two bookmark views on the application context and drives them through setViewState;
 * the plain button also gets setListeners. Each test reads the bound views through the view's
 * binding. The icon check compares the drawable's source resource id with the one that a
 * BookmarkViewState with the same bookmarked flag reports.
 */
package jp.miratia.kinarinoapp.view.util

import android.view.View
import org.robolectric.RuntimeEnvironment
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bookmark buttons show the state they are given and hand taps to their listener. */
@RunWith(RobolectricTestRunner::class)
class BookmarkButtonViewTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theButtonShowsTheStateAndPassesTapsOn() {
        val button = BookmarkButtonView(context)
        // Records the tap and the long click in order. The long-click listener returns true, which
        // performLongClick then returns to the assertion.
        val taps = mutableListOf<String>()
        button.setListeners(object : BookmarkButtonView.BookmarkButtonListener {
            override fun onBookmarkToggled() { taps += "tap" }
            override fun onBookmarkLongClicked(): Boolean { taps += "long"; return true }
        })
        button.setViewState(BookmarkViewState(isBookmarked = true, bookmarksCount = 13, existMyPocket = false, isShownBookmarksCountText = false))

        // The count text is set to 13 even though isShownBookmarksCountText being false leaves it
        // GONE.
        assertEquals("13", button.binding.bookmarksCountText.text.toString())
        assertEquals(View.GONE, button.binding.bookmarksCountText.visibility)
        // shadowOf on the drawable exposes the resource id it was created from.
        assertEquals(BookmarkViewState(true).bookmarkIconRes, shadowOf(button.binding.bookmarkIcon.drawable).createdFromResId)
        button.binding.bookmarkButton.performClick()
        assertTrue(button.binding.bookmarkButton.performLongClick())
        // One click then one long click must produce exactly one entry each, in that order.
        assertEquals(listOf("tap", "long"), taps)
    }

    @Test
    fun theCircleButtonShowsTheCountUnderItsIcon() {
        val button = CircleBookmarkButtonView(context)
        button.setViewState(BookmarkViewState(isBookmarked = false, bookmarksCount = 4, existMyPocket = false))

        // The circle variant shows the count 4 as text; its state here is built without a
        // count-visibility flag.
        assertEquals("4", button.binding.circleBookmarksCountText.text.toString())
        assertEquals(BookmarkViewState(false).bookmarkIconRes, shadowOf(button.binding.circleBookmarkIcon.drawable).createdFromResId)
    }
}
