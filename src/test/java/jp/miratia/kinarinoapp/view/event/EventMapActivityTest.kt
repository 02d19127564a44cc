package jp.miratia.kinarinoapp.view.event

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The map screen, opened by the map row of an event the server sends with a map, names the event in its title. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EventMapActivityTest {

    @Test
    fun theMapRowOfAnEventOpensItsMapTitledWithTheEventsName() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val event = Robolectric.buildActivity(EventActivity::class.java, EventActivity.createIntentWithId(app, 302)).setup().get()
        val list = event.requireViewById<RecyclerView>(R.id.recycler_view)

        // the map row shows the event's place above its map
        val place = "京都市左京区 市民広場"
        AppSetup.waitForText(list, place)
        (AppSetup.textView(list, place)!!.parent as View).performClick()
        AppSetup.waitFor { shadowOf(event).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(EventMapActivity::class.java, shadowOf(event).nextStartedActivity).setup().get()

        val toolbar = activity.requireViewById<Toolbar>(R.id.toolbar)
        assertEquals("手しごとのクリスマスマーケットの地図", toolbar.title.toString())
    }
}
