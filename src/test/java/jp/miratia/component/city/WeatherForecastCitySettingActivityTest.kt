package jp.miratia.component.city

import jp.miratia.dto.city.Prefecture
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The city setting screen of a prefecture lists the city groups the server sends for it. */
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
}
