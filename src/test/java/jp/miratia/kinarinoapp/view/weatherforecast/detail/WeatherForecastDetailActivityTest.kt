package jp.miratia.kinarinoapp.view.weatherforecast.detail

import android.view.View
import android.widget.TextView
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.press.PressActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The weather detail screen shows the city of the forecast the server sends under its title. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WeatherForecastDetailActivityTest {

    @Test
    fun theScreenShowsTheCityOfTheFetchedForecast() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(WeatherForecastDetailActivity::class.java, WeatherForecastDetailActivity.createIntent(app)).setup().get()
        val subtitle = activity.requireViewById<TextView>(R.id.subtitle_text)
        AppSetup.waitFor { subtitle.text.toString() == "宮崎市" }
        assertEquals("宮崎市", subtitle.text.toString())
    }

    @Test
    fun theFooterLinkShowsItsArticleAndATapOpensThePress() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(WeatherForecastDetailActivity::class.java, WeatherForecastDetailActivity.createIntent(app)).setup().visible().get()
        val root = activity.window.decorView
        AppSetup.waitForText(root, "春の朝に飲みたいハーブティー")
        val title = AppSetup.textView(root, "春の朝に飲みたいハーブティー")!!
        assertEquals("監修: 編集部", AppSetup.texts(title.parent as View).first())

        (title.parent.parent as View).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PressActivity::class.java.name, opened.component?.className)
    }
}
