package jp.miratia.component.city.area

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The area setting screen lists the areas and, once its first search returns, the cities the server found. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WeatherForecastAreaSettingActivityTest {

    @Test
    fun theScreenListsTheAreasAndTheCitiesTheServerFound() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val intent = WeatherForecastAreaSettingActivity.createIntent(app, launchFromTutorial = false)
        val activity = Robolectric.buildActivity(WeatherForecastAreaSettingActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        AppSetup.waitFor { "宮崎市" in AppSetup.texts(root) }
        assertTrue(AppSetup.texts(root).toString(), "宮崎市" in AppSetup.texts(root) && "北海道・東北" in AppSetup.texts(root))
    }
}
