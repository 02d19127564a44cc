/*
 * Tests the horoscope feature in two ways. One test opens the horoscope screen directly for a sign
 * and waits for the server's title. The other changes the birthday setting and follows the main
 * screen's Today card into that sign's horoscope. card() finds a sign's card by scrolling the
 * carousel that holds the weather link to its second position. tap() clicks the nearest clickable
 * ancestor of a text. Every check polls with AppSetup.waitFor because the screens load
 * asynchronously.
 */
package jp.miratia.kinarinoapp.view.horoscope

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.main.MainActivity
import jp.miratia.kinarinoapp.view.settings.EditHoroscopeSettingActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The horoscope screen, opened on today's page, shows today's horoscope the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HoroscopeActivityTest {

    @Test
    fun todaysPageShowsTheHoroscopeTheServerSent() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        // The intent is built through createIntent with 0 and a map naming aries as the
        // constellation.
        val intent = HoroscopeActivity.createIntent(app, 0, mapOf("constellation" to "aries"))
        val activity = Robolectric.buildActivity(HoroscopeActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val title = "新しいことを始めるのに良い日"
        AppSetup.waitFor { title in AppSetup.texts(root) }
        assertTrue(AppSetup.texts(root).toString(), title in AppSetup.texts(root))
    }

    @Test
    fun aNewBirthdayTurnsTheTodayCardToItsSignAndItsTapOpensThatSignsHoroscope() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // visible() gives the main screen a laid-out window, so card() can scroll its carousel.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().visible().get()
        val today = main.window.decorView
        // the served birthday, 4/12
        AppSetup.waitFor { card(today, "おひつじ座") != null }
        assertNotNull(card(today, "おひつじ座"))

        // the setting screen's leo, saved
        val setting = Robolectric.buildActivity(EditHoroscopeSettingActivity::class.java, EditHoroscopeSettingActivity.createIntent(app)).setup().visible().get()
        AppSetup.waitForText(setting.window.decorView, "7/23〜8/22")
        tap(setting.window.decorView, "7/23〜8/22")
        setting.requireViewById<View>(R.id.action_button_2).performClick()
        // Waiting until the setting screen finishes confirms the save step completed before the
        // main screen's card is checked.
        AppSetup.waitFor { setting.isFinishing }

        // card() scrolls again on every poll, so the new sign's card is found once the main screen
        // reacts to the saved setting.
        AppSetup.waitFor { card(today, "しし座") != null }
        tap(today, "しし座")
        AppSetup.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        // The tap only records an intent on the shadow. The test builds the HoroscopeActivity from
        // that intent itself, so the screen runs with the extras the card set.
        val horoscope = Robolectric.buildActivity(HoroscopeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val title = "思い切って前に出る日"
        AppSetup.waitFor { title in AppSetup.texts(horoscope.window.decorView) }
        assertTrue(AppSetup.texts(horoscope.window.decorView).toString(), title in AppSetup.texts(horoscope.window.decorView))
    }

    /** The Today carousel's card showing [sign], the carousel turned to its second card, the horoscope, as a swipe turns it. */
    private fun card(today: View, sign: String): View? {
        // Walks up from the weather link's text view and keeps the first RecyclerView ancestor,
        // the carousel. If that text is absent, the sequence starts at null and carousel is null.
        val carousel = generateSequence(AppSetup.textView(today, "天気予報をみる") as View?) { it.parent as? View }.firstOrNull { it is RecyclerView }
        (carousel as RecyclerView?)?.scrollToPosition(1)
        // Returns null until a view showing sign is laid out, which is what the callers' waitFor
        // polls on.
        return AppSetup.textView(today, sign)
    }

    /** Taps the nearest clickable view holding [text], as a user's tap lands. */
    private fun tap(root: View, text: String) {
        var view: View? = AppSetup.textView(root, text)
        // Stops at the first clickable view, which may be the text view itself.
        while (view != null && !view.isClickable) view = view.parent as? View
        // If no clickable view holds the text, the !! throws and the test fails at the tap.
        view!!.performClick()
    }
}
