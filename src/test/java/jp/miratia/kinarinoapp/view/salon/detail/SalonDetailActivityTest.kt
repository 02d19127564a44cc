package jp.miratia.kinarinoapp.view.salon.detail

import android.view.View
import jp.miratia.kinarinoapp.view.press.PressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The salon screen, opened by id, shows the section title the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SalonDetailActivityTest {

    @Test
    fun theSalonOpenedByIdShowsItsSectionTitle() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(SalonDetailActivity::class.java, SalonDetailActivity.createIntentWithPreviewKey(app, 7)).setup().get()
        val screen = activity.window.decorView
        val text = "今月のトピック"
        AppSetup.waitForText(screen, text)
        assertTrue(AppSetup.texts(screen).toString(), text in AppSetup.texts(screen))
    }

    @Test
    fun aTopicRowTapOpensThatArticle() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(SalonDetailActivity::class.java, SalonDetailActivity.createIntentWithPreviewKey(app, 7)).setup().get()
        val screen = activity.window.decorView
        // A topic row's title line shows the press's writer.
        val title = "編集部"
        // The header fills the first screen: the list is scrolled down until the row shows.
        val list = activity.supportFragmentManager.fragments.filterIsInstance<SalonDetailFragment>().single().binding.recyclerView
        AppSetup.waitFor { AppSetup.textView(screen, title) != null || run { list.scrollBy(0, 200); false } }
        generateSequence(AppSetup.textView(screen, title) as View?) { it.parent as? View }.first { it.isClickable }.performClick()
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PressActivity::class.java.name, opened?.component?.className)
        assertEquals(102, opened.getIntExtra("keyPressId", 0))
    }
}
