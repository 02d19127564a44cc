package jp.miratia.kinarinoapp.view.weatherforecast.detail

import android.widget.TextView
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
}
