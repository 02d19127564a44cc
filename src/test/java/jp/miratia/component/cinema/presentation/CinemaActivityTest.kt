/*
 * Opens CinemaActivity for cinema 5 through its createIntent and checks the back-number rows the
 * server sends. The back numbers sit below the header rows, and only bound rows show text, so each
 * wait step scrolls to the last item. One test finds a back number's title in the list. The other
 * taps the nearest clickable ancestor of that title and expects a new CinemaActivity for that
 * row's cinema, id 3.
 */
package jp.miratia.component.cinema.presentation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.dto.cinema.CinemaListItemDTO
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The cinema screen, opened with a cinema as its createIntent takes it, shows the back numbers the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CinemaActivityTest {

    @Test
    fun theCinemaOpenedShowsItsBackNumbersInTheList() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val cinema = CinemaListItemDTO(5, "", "週末の名画", "", "", "", "", 0.5f, null, null, mapOf("cinema_id" to 5))

        val activity = Robolectric.buildActivity(CinemaActivity::class.java, CinemaActivity.createIntent(app, cinema)).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.cinema_recycler_view)
        val title = "海辺の町を歩くロードムービー"
        // The back numbers follow the header rows, below the first screen.
        AppSetup.waitFor {
            // Scrolls again on each try because the item count grows as the data arrives.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            title in AppSetup.texts(list)
        }
        assertTrue(AppSetup.texts(list).toString(), title in AppSetup.texts(list))
    }

    @Test
    fun aBackNumberRowTapOpensThatCinema() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val cinema = CinemaListItemDTO(5, "", "週末の名画", "", "", "", "", 0.5f, null, null, mapOf("cinema_id" to 5))

        val activity = Robolectric.buildActivity(CinemaActivity::class.java, CinemaActivity.createIntent(app, cinema)).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.cinema_recycler_view)
        val title = "海辺の町を歩くロードムービー"
        AppSetup.waitFor {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            AppSetup.textView(list, title) != null
        }
        // Walks up from the title view through its parents and clicks the first clickable one,
        // which is the row's click target.
        generateSequence(AppSetup.textView(list, title) as View?) { it.parent as? View }.first { it.isClickable }.performClick()
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CinemaActivity::class.java.name, opened?.component?.className)
        // The started screen receives the tapped row's DTO under keyDTO; its id is 3, not the 5
        // that was opened.
        assertEquals(3, (opened.getSerializableExtra("keyDTO") as CinemaListItemDTO).id)
    }
}
