/*
 * Opens TutorialActivity under Robolectric and checks two paths. In the first, the pager's button
 * advances the ViewPager2 by one page when clicked. In the second, setting a city on the
 * activity's TutorialViewModel leads to WeatherForecastAreaSettingCompletedActivity being started
 * and the loading frame being hidden. The second test launches the app before opening the
 * tutorial; the first does not.
 */
package jp.miratia.kinarinoapp.view.tutorial

import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.tutorial.weatherforecast.WeatherForecastAreaSettingCompletedActivity
import jp.miratia.kinarinoapp.viewmodel.tutorial.TutorialViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import start.AppSetup

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TutorialActivityTest {

    @Test
    fun theTutorialOpensOnItsFirstPageAndNextTurnsToTheSecond() {
        val app = AppSetup.start()
        val activity = Robolectric.buildActivity(TutorialActivity::class.java, TutorialActivity.createIntent(app))
            .setup().get()
        // Idling the main looper lets the pager attach its first page fragment before the fragment
        // is looked up.
        ShadowLooper.idleMainLooper()
        val pager = activity.findViewById<ViewPager2>(R.id.pager)!!
        val button = activity.findViewById<Button>(R.id.button)!!

        assertEquals(0, pager.currentItem)
        assertEquals("次へ", button.text.toString())
        // single() requires exactly one TutorialFragment at this point, and its keyNumber argument
        // holds the page index 0.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TutorialFragment>().single()
        assertEquals(0, page.requireArguments().getInt("keyNumber"))

        button.performClick()
        // The page change is applied through the main looper, so the looper is idled before
        // currentItem is read.
        ShadowLooper.idleMainLooper()

        assertEquals(1, pager.currentItem)
    }

    @Test
    fun theLoadingFrameGoesOnceTheCurrentCityIsSet() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val activity = Robolectric.buildActivity(TutorialActivity::class.java, TutorialActivity.createIntent(app))
            .setup().get()
        val frame = activity.findViewById<View>(R.id.frame)!!

        // the city the device's location resolves to
        ViewModelProvider(activity)[TutorialViewModel::class.java].setCity("宮崎県", "宮崎市", "")
        // The next screen starts asynchronously, so the test polls until an intent is waiting.
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        ShadowLooper.idleMainLooper()

        assertEquals(WeatherForecastAreaSettingCompletedActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The loading frame is expected to be gone once the completed screen has been started.
        assertEquals(View.GONE, frame.visibility)
    }
}
