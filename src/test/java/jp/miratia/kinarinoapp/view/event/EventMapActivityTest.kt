package jp.miratia.kinarinoapp.view.event

import androidx.appcompat.widget.Toolbar
import jp.miratia.dto.event.EventDetailDTO
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The map screen, opened as the event screen's map row opens it, names the event in its title. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EventMapActivityTest {

    @Test
    fun theMapOfAnEventIsTitledWithTheEventsName() {
        val app = AppSetup.start()
        val map = EventDetailDTO.Map(35.6812, 139.7671, 15, "https://maps.example.com/?q=35.6812,139.7671", "")

        val intent = EventMapActivity.createIntent(app, "春のマルシェ", map)
        val activity = Robolectric.buildActivity(EventMapActivity::class.java, intent).setup().get()

        val toolbar = activity.requireViewById<Toolbar>(R.id.toolbar)
        assertEquals("春のマルシェの地図", toolbar.title.toString())
    }
}
