/*
 * Opens WeatherForecastDetailActivity in four ways and polls the view tree through AppSetup until
 * the asynchronously fetched forecast shows. The third test starts from the main screen: tapping
 * the city text starts the detail screen with the forecast serialized into the intent. That same
 * intent then builds the detail screen, which is checked day by day and outfit tab by outfit tab.
 * The last test recreates the activity and counts events on WeatherForecastUpdateEventBusHolder's
 * bus to confirm that the new instance fetches once.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.repository.weatherforecast.WeatherForecastUpdateEventBusHolder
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
 * The weather detail screen shows the city of the forecast the server sends under its title, and
 * the chosen day's forecast and outfit.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WeatherForecastDetailActivityTest {

    @Test
    fun theScreenShowsTheCityOfTheFetchedForecast() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(WeatherForecastDetailActivity::class.java, WeatherForecastDetailActivity.createIntent(app)).setup().get()
        val subtitle = activity.requireViewById<TextView>(R.id.subtitle_text)
        // The subtitle holds the city only after the fetch answers, so the check waits on it.
        AppSetup.waitFor { subtitle.text.toString() == "宮崎市" }
        assertEquals("宮崎市", subtitle.text.toString())
    }

    @Test
    fun theFooterLinkShowsItsArticleAndATapOpensThePress() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        // visible() also attaches the activity's window, on top of the usual setup.
        val activity = Robolectric.buildActivity(WeatherForecastDetailActivity::class.java, WeatherForecastDetailActivity.createIntent(app)).setup().visible().get()
        val root = activity.window.decorView
        AppSetup.waitForText(root, "春の朝に飲みたいハーブティー")
        val title = AppSetup.textView(root, "春の朝に飲みたいハーブティー")!!
        // The first text found inside the title's parent group is expected to be this credit line.
        assertEquals("監修: 編集部", AppSetup.texts(title.parent as View).first())

        (title.parent.parent as View).performClick()
        // The press screen is started by the click itself, so its intent is read without waiting.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PressActivity::class.java.name, opened.component?.className)
    }

    @Test
    fun theDetailFromTheTodayCardShowsEachDaysForecastAndTheChosenOutfit() {
        val main = AppSetup.openMain(AppSetup.start())
        // Tapping the city on the today card starts the detail screen; its intent is taken here
        // rather than run.
        AppSetup.tapText(main.window.decorView, "宮崎市")
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WeatherForecastDetailActivity::class.java.name, intent.component?.className)
        // The forecast arrives as a Serializable extra read through the deprecated getter, so the
        // warning is suppressed.
        @Suppress("DEPRECATION")
        val forecast = intent.getSerializableExtra("keyWeatherForecastDTO") as WeatherForecastDTO
        val activity = Robolectric.buildActivity(WeatherForecastDetailActivity::class.java, intent).setup().visible().get()
        val root = activity.window.decorView
        // Gathers the day's comment, weather text, high and low with ℃, early-morning rain text
        // and rain chance with %, then waits until all of them are in the tree at once.
        fun assertShows(day: WeatherForecastDTO.DailyWeatherForecastDTO) {
            val shown = listOf(day.outfitComment, day.weatherTelop, "${day.highestTemperature}℃", "${day.lowestTemperature}℃", day.probabilityOfRain0To6Text, "${day.probabilityOfRainOnTheDay}%")
            // the two days may share a comment: wait for all that the day shows
            AppSetup.waitFor { AppSetup.texts(root).containsAll(shown) }
            val texts = AppSetup.texts(root)
            for (text in shown) {
                assertTrue("$text in $texts", text in texts)
            }
        }
        // Counts the views currently in the outfit image strip.
        fun outfitPieces() = activity.requireViewById<LinearLayout>(R.id.outfitImages).childCount

        assertShows(forecast.today!!)
        // the screen's own fetch sets the day tab to the forecast's current one: tap once it is in (pull-to-refresh then offered)
        AppSetup.waitFor { activity.requireViewById<SwipeRefreshLayout>(R.id.refresh_layout).isEnabled }
        // Tapping the tomorrow tab's date text switches the shown day.
        AppSetup.tapText(root, forecast.tomorrow!!.dateText)
        val tomorrow = forecast.tomorrow!!
        assertShows(tomorrow)

        // The strip holds one view per image URL of the outfit for the day's current tab.
        assertEquals(tomorrow.getOutfit(tomorrow.currentOutfitTab).outfitImageUrls.size, outfitPieces())
        // Picks the tab not currently shown, so the tap below has to change the strip.
        val other = if (tomorrow.currentOutfitTab == WeatherForecastDTO.OutfitTab.Day) WeatherForecastDTO.OutfitTab.Night else WeatherForecastDTO.OutfitTab.Day
        AppSetup.tapText(root, if (other == WeatherForecastDTO.OutfitTab.Night) "夜の服装" else "日中の服装")
        // The strip refills after the tab switch, so the count is polled until it matches the
        // other outfit.
        AppSetup.waitFor { outfitPieces() == tomorrow.getOutfit(other).outfitImageUrls.size }
        assertEquals(tomorrow.getOutfit(other).outfitImageUrls.size, outfitPieces())
    }

    /** A rotation keeps the screen's model: the new screen fetches the forecast again. */
    @Test
    fun afterARotationTheScreenFetchesTheForecastAgain() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val controller = Robolectric.buildActivity(WeatherForecastDetailActivity::class.java, WeatherForecastDetailActivity.createIntent(app)).setup()
        AppSetup.waitFor { controller.get().requireViewById<TextView>(R.id.subtitle_text).text.toString() == "宮崎市" }
        // Counting starts after the first screen's fetch has shown its city, so that fetch's
        // update is not counted.
        var updates = 0
        val subscription = WeatherForecastUpdateEventBusHolder.bus.stream().subscribe { updates++ }
        // recreate destroys and rebuilds the activity; the rebuilt screen is expected to raise one
        // more update.
        controller.recreate()
        AppSetup.waitFor { updates > 0 }
        // Disposing the subscription before asserting stops later events from changing the count.
        subscription.dispose()
        // Exactly one fetch after recreation: 0 would mean the new screen did not fetch, and 2
        // would mean it fetched twice.
        assertEquals(1, updates)
    }
}
