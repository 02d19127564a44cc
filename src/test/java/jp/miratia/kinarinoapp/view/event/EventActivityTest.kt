package jp.miratia.kinarinoapp.view.event

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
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
        AppSetup.waitFor { title in AppSetup.texts(list) }
        assertEquals(title, toolbar.title)
        assertTrue(AppSetup.texts(list).toString(), title in AppSetup.texts(list))
    }
}
