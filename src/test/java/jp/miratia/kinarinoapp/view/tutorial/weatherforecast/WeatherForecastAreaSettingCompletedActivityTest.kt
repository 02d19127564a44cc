/*
 * Starts and launches the app, then hands WeatherForecastAreaSettingCompletedActivity a
 * WeatherForecastDTO through createIntent. Right after setup, with no waiting, it checks the decor
 * view's texts for the city and the error text.
 */
package jp.miratia.kinarinoapp.view.tutorial.weatherforecast

import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The tutorial's completed screen shows the city that was set, and the error text when no day's forecast came. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WeatherForecastAreaSettingCompletedActivityTest {

    @Test
    fun theScreenShowsTheCityThatWasSet() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        // Besides the city, the Today tab and the error text, the DTO is filled with fixed values
        // and nulls.
        val dto = WeatherForecastDTO("宮崎市", WeatherForecastDTO.DailyTab.Today, 3600, "", "予報を取得できませんでした", "", "", null, null)
        val intent = WeatherForecastAreaSettingCompletedActivity.createIntent(app, dto)
        val activity = Robolectric.buildActivity(WeatherForecastAreaSettingCompletedActivity::class.java, intent).setup().get()
        val texts = AppSetup.texts(activity.window.decorView)
        // Both texts must be on screen together, and the failure message lists all texts found.
        assertTrue(texts.toString(), "宮崎市" in texts && "予報を取得できませんでした" in texts)
    }
}
