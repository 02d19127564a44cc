package jp.miratia.kinarinoapp.view.horoscope

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The horoscope screen, opened on today's page, shows today's horoscope the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HoroscopeActivityTest {

    @Test
    fun todaysPageShowsTheHoroscopeTheServerSent() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val intent = HoroscopeActivity.createIntent(app, 0, mapOf("constellation" to "aries"))
        val activity = Robolectric.buildActivity(HoroscopeActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val title = "新しいことを始めるのに良い日"
        AppSetup.waitFor { title in AppSetup.texts(root) }
        assertTrue(AppSetup.texts(root).toString(), title in AppSetup.texts(root))
    }
}
