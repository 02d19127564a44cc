/*
 * Tests the area setting screen and the chain of screens it starts: area list, prefecture, city,
 * then forecast. The open helper starts and launches the app, builds the screen as visible and,
 * when asked, recreates it as a rotation would. searchBox finds the first EditText in the view
 * tree, so the test can type a search word into it. The Tokyo test builds each next screen from
 * the intent the previous one started. It then checks that the forecast shows the chosen city both
 * from the city screen's intent and from a fresh intent.
 */
package jp.miratia.component.city.area

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import jp.miratia.component.city.WeatherForecastCitySettingActivity
import jp.miratia.component.city.prefecure.WeatherForecastPrefectureSettingActivity
import jp.miratia.kinarinoapp.R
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
 * The area setting screen lists the areas and the cities the server finds for a search word; a
 * city chosen through an area and its prefecture becomes the forecast's city. Both still work after
 * the screen is rotated.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WeatherForecastAreaSettingActivityTest {

    private fun open(rotated: Boolean = false): WeatherForecastAreaSettingActivity {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val intent = WeatherForecastAreaSettingActivity.createIntent(app, launchFromTutorial = false)
        val controller = Robolectric.buildActivity(WeatherForecastAreaSettingActivity::class.java, intent).setup().visible()
        // When rotated, returns the recreated instance, because recreate destroys the first one.
        return (if (rotated) controller.recreate() else controller).get()
    }

    /**
     * Depth-first search: returns the view itself if it is an EditText, otherwise the first match
     * among its children in order, or null when the tree has none.
     */
    private fun searchBox(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { searchBox(group.getChildAt(it)) } }

    @Test
    fun theScreenListsTheCitiesTheServerFindsForAWordAboveTheAreas() {
        val activity = open()
        val root = activity.window.decorView
        // Typing is done with setText; the test then waits for the server's results to show.
        searchBox(root)!!.setText("宮崎")
        AppSetup.waitFor { "宮崎市" in AppSetup.texts(root) }
        val texts = AppSetup.texts(root)
        // Cities found for the word are listed above the area section, whose heading must still
        // show, and a Tokyo ward must not appear among them.
        assertTrue(texts.toString(), "延岡市" in texts && "市区町村から選ぶ" in texts && "渋谷区" !in texts)
    }

    @Test
    fun aCityOfTokyoChosenThroughItsAreaBecomesTheForecastsCity() {
        val area = open()
        AppSetup.tapText(area.window.decorView, "関東")
        // Each next screen is built by hand from nextStartedActivity, because Robolectric does not
        // start the recorded activities itself.
        val prefectures = Robolectric.buildActivity(WeatherForecastPrefectureSettingActivity::class.java, shadowOf(area).nextStartedActivity).setup().visible().get()
        AppSetup.tapText(prefectures.window.decorView, "東京都")
        val cities = Robolectric.buildActivity(WeatherForecastCitySettingActivity::class.java, shadowOf(prefectures).nextStartedActivity).setup().visible().get()
        AppSetup.tapText(cities.window.decorView, "渋谷区")
        AppSetup.waitFor { cities.isFinishing }

        // the city screen opens the forecast it was answered, and the server keeps the city for later forecasts
        for (intent in listOf(shadowOf(cities).nextStartedActivity, WeatherForecastDetailActivity.createIntent(area))) {
            val detail = Robolectric.buildActivity(WeatherForecastDetailActivity::class.java, intent).setup().get()
            val subtitle = detail.requireViewById<TextView>(R.id.subtitle_text)
            AppSetup.waitFor { subtitle.text.toString() == "渋谷区" }
            assertEquals("渋谷区", subtitle.text.toString())
        }
    }

    @Test
    fun afterARotationTheScreenStillSearchesAndOpensAnArea() {
        val area = open(rotated = true)
        val root = area.window.decorView
        searchBox(root)!!.setText("宮崎")
        AppSetup.waitFor { "宮崎市" in AppSetup.texts(root) }
        assertTrue(AppSetup.texts(root).toString(), "宮崎市" in AppSetup.texts(root))

        AppSetup.tapText(root, "関東")
        // Tapping an area in the recreated instance still starts the prefecture screen.
        assertEquals(WeatherForecastPrefectureSettingActivity::class.java.name, shadowOf(area).nextStartedActivity?.component?.className)
    }
}
