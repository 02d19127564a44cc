/*
 * Opens the city setting screen for prefecture 45 and checks the server's city list and a city
 * choice after recreation. The first test waits until a city name appears in the decor view and
 * also expects a group heading. The second makes the screen visible, waits for the list, and
 * recreates the activity as a rotation would. It then taps the city in the new instance, which
 * must finish and start WeatherForecastDetailActivity.
 */
package jp.miratia.component.city

import jp.miratia.dto.city.Prefecture
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/**
 * The city setting screen of a prefecture lists the city groups the server sends for it; a city
 * chosen after the screen is rotated opens its forecast from the screen shown.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WeatherForecastCitySettingActivityTest {

    @Test
    fun theScreenListsTheCitiesOfThePrefecture() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val intent = WeatherForecastCitySettingActivity.createIntent(app, Prefecture(45, "宮崎県"), isLaunchFromTutorial = false)
        val activity = Robolectric.buildActivity(WeatherForecastCitySettingActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        AppSetup.waitFor { "宮崎市" in AppSetup.texts(root) }
        assertTrue(AppSetup.texts(root).toString(), "宮崎市" in AppSetup.texts(root) && "ま行" in AppSetup.texts(root))
    }

    @Test
    fun aCityChosenAfterARotationOpensItsForecast() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val intent = WeatherForecastCitySettingActivity.createIntent(app, Prefecture(45, "宮崎県"), isLaunchFromTutorial = false)
        val controller = Robolectric.buildActivity(WeatherForecastCitySettingActivity::class.java, intent).setup().visible()
        AppSetup.waitForText(controller.get().window.decorView, "宮崎市")
        // recreate yields a new activity; the taps and checks that follow must use this instance,
        // not the old one.
        val activity = controller.recreate().get()
        AppSetup.tapText(activity.window.decorView, "宮崎市")
        // Finishing shows the choice went through; the started intent is read only after that.
        AppSetup.waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(WeatherForecastDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
