/*
 * Shows EventAreaCategoriesBottomSheetFragment over a bare AppCompatActivity and clicks the row
 * holding one area name in the sheet's dialog. It then checks that an EventRepository over a fresh
 * EventDataStore reads area 2 back and that the sheet is gone. A private depth-first textView
 * search finds the row. Unlike the screen tests, no app start or launch through AppSetup is made
 * here.
 */
package jp.miratia.kinarinoapp.view.events

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import repository.EventDataStore
import repository.EventRepository

/** The area picker keeps the area tapped in it, for the lists' next requests, and closes. */
@RunWith(RobolectricTestRunner::class)
class EventAreaCategoriesBottomSheetFragmentTest {

    @Test
    fun theTappedAreaIsKeptAndTheSheetCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        EventAreaCategoriesBottomSheetFragment.show(activity.supportFragmentManager)
        // Runs the queued show transaction, so the fragment is attached and its dialog exists
        // before single() and requireDialog() are called.
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<EventAreaCategoriesBottomSheetFragment>().single()

        // The row is the name's parent.
        (textView(sheet.requireDialog().window!!.decorView, "関東")!!.parent as View).performClick()
        ShadowLooper.idleMainLooper()

        // The repository and store are new instances, so the pick must have been stored through
        // the data store, not only held by the sheet.
        assertEquals(2, EventRepository(EventDataStore(activity)).getEventArea())
        assertTrue(activity.supportFragmentManager.fragments.none { it is EventAreaCategoriesBottomSheetFragment })
    }

    /**
     * Returns the first TextView whose text equals the string, visiting children in index order
     * and depth first. It returns null when nothing in the tree matches.
     */
    private fun textView(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }
}
