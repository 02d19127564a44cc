/*
 * Starts the app through AppSetup and opens TopicActivity by the id 21 alone. It then polls the
 * decor view's texts until the topic's content appears, so the assertions run after the
 * asynchronous load. The second test climbs from an item's text to its nearest clickable ancestor
 * and taps it. It then checks that the started intent targets ItemActivity and carries the item
 * id.
 */
package jp.miratia.kinarinoapp.view.topic

import android.view.View
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The topic screen, opened by id alone, shows the caption, title, date and description of the topic the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TopicActivityTest {

    @Test
    fun theTopicOpenedByIdShowsWhatTheServerSends() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        // Only the id is passed; the caption and title checked below come from what the server
        // answers for topic 21.
        val activity = Robolectric.buildActivity(TopicActivity::class.java, TopicActivity.createIntentWithId(app, 21)).setup().get()
        val screen = activity.window.decorView
        val caption = "手袋とマフラーで寒い朝も軽やかに。"
        // Blocks until the caption appears; the assertion that follows prints the full text list
        // if it fails.
        AppSetup.waitFor { caption in AppSetup.texts(screen) }
        // The first argument is the failure message, so a mismatch shows every text found on
        // screen.
        assertTrue(AppSetup.texts(screen).toString(), caption in AppSetup.texts(screen))
        assertTrue(AppSetup.texts(screen).toString(), "冬の小物特集" in AppSetup.texts(screen))
        // the header shows the topic's date and description
        assertTrue(AppSetup.texts(screen).toString(), AppSetup.texts(screen).containsAll(listOf("冬のあたたかい小物をあつめました。", "2026-12-01")))
    }

    @Test
    fun anItemRowTapOpensThatItem() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(TopicActivity::class.java, TopicActivity.createIntentWithId(app, 21)).setup().get()
        val screen = activity.window.decorView
        val name = "リネンのエプロン"
        AppSetup.waitForText(screen, name)
        // The text view itself may not take clicks, so the sequence climbs parent by parent to the
        // first clickable view.
        generateSequence(AppSetup.textView(screen, name) as View?) { it.parent as? View }.first { it.isClickable }.performClick()
        // The item screen may start only after queued work runs, so the test waits for a started
        // intent before taking it.
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ItemActivity::class.java.name, opened?.component?.className)
        // 0 is the fallback when the extra is missing, so a missing id fails the check rather than
        // passing it.
        assertEquals(101, opened.getIntExtra("keyItemId", 0))
    }
}
