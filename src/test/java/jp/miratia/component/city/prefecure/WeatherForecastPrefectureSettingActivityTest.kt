/*
 * Opens the prefecture setting screen for the last area the city repository lists, after the app
 * is started and launched. It then checks that the screen's text holds both the area name 九州・沖縄
 * and the prefecture 宮崎県.
 */
package jp.miratia.component.city.prefecure

import jp.miratia.repository.city.CityRepository
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The prefecture setting screen of an area is titled with the area and lists its prefectures. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WeatherForecastPrefectureSettingActivityTest {

    @Test
    fun theScreenListsThePrefecturesOfTheArea() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        // The expected texts belong to the last area, so a change in the repository's area order
        // changes what this test must find.
        val area = CityRepository().getAreas().last()
        val intent = WeatherForecastPrefectureSettingActivity.createIntent(app, area, isLaunchFromTutorial = false)
        val activity = Robolectric.buildActivity(WeatherForecastPrefectureSettingActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        AppSetup.waitFor { "宮崎県" in AppSetup.texts(root) }
        // The message prints every text found, so a failure shows what the screen held.
        assertTrue(AppSetup.texts(root).toString(), "宮崎県" in AppSetup.texts(root) && "九州・沖縄" in AppSetup.texts(root))
    }
}
