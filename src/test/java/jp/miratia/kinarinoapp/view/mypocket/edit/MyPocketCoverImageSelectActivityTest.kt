/*
 * Opens the cover choice screen for pocket 7 and checks that it lists two covers and that a tap on
 * the first hands that cover back. The nested recycler() search finds the first RecyclerView
 * depth-first. The first test counts adapter items. The second waits for laid-out children, taps
 * one and reads the activity's result through its shadow.
 */
package jp.miratia.kinarinoapp.view.mypocket.edit

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.dto.pocket.PocketCoversDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The cover choice of a pocket lists the covers the server offers for it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyPocketCoverImageSelectActivityTest {

    @Test
    fun theCoverChoiceListsTheServersCovers() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val intent = MyPocketCoverImageSelectActivity.createIntent(app, 7)
        val activity = Robolectric.buildActivity(MyPocketCoverImageSelectActivity::class.java, intent).setup().get()
        fun recycler(view: View): RecyclerView? = view as? RecyclerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { recycler(group.getChildAt(it)) } }
        // Gives zero when no RecyclerView or adapter exists yet, so waiting for 2 covers both the
        // list being built and the items arriving.
        fun count() = recycler(activity.window.decorView)?.adapter?.itemCount ?: 0
        AppSetup.waitFor { count() == 2 }
        assertEquals(2, count())
    }

    @Test
    fun aCoverIsShownAndATapReturnsItToTheSettings() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val intent = MyPocketCoverImageSelectActivity.createIntent(app, 7)
        val activity = Robolectric.buildActivity(MyPocketCoverImageSelectActivity::class.java, intent).setup().get()
        fun recycler(view: View): RecyclerView? = view as? RecyclerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { recycler(group.getChildAt(it)) } }
        // childCount counts rows that are laid out, unlike itemCount, so the cell read next exists
        // as a view.
        AppSetup.waitFor { (recycler(activity.window.decorView)?.childCount ?: 0) == 2 }
        val cell = recycler(activity.window.decorView)!!.getChildAt(0)
        // A height above zero shows the cell was given a size in layout, not only created.
        assertTrue("cover cell height ${cell.height}", cell.height > 0)

        cell.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("DEPRECATION")
        val cover = shadowOf(activity).resultIntent.getSerializableExtra("keyCoverDTO") as PocketCoversDTO.CoverDTO
        assertEquals(1, cover.coverResourceId)
        assertTrue(activity.isFinishing)
    }
}
