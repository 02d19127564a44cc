/*
 * Starts the app against the stub server through AppSetup and runs its launch sequence. It then
 * builds the weather setting activity from its createIntent with a city name, and checks that the
 * name shows in some TextView under the window.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.setting

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The weather setting screen shows the city it was opened with as the current location. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WeatherForecastSettingActivityTest {

    @Test
    fun theScreenShowsTheCityItWasOpenedWith() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val intent = WeatherForecastSettingActivity.createIntent(app, "宮崎市", hideGardaRo = false)
        val activity = Robolectric.buildActivity(WeatherForecastSettingActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // The check passes on any text that contains the city name, not only on an equal one.
        // waitFor gives up after ten seconds without failing, so the assert below carries the
        // failure and prints every text it found.
        AppSetup.waitFor { AppSetup.texts(root).any { "宮崎市" in it } }
        assertTrue(AppSetup.texts(root).toString(), AppSetup.texts(root).any { "宮崎市" in it })
    }
}
