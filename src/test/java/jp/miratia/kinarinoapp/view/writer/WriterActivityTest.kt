package jp.miratia.kinarinoapp.view.writer

import android.view.View
import jp.miratia.kinarinoapp.view.magazine.detail.MagazineActivity
import jp.miratia.kinarinoapp.viewstate.writer.WriterHeaderViewState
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
 * The writer's page, opened from a writer's header, shows the readings the server sends for that
 * writer, a page at a time: scrolled to its end, it shows the next page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WriterActivityTest {

    @Test
    fun theWritersPageShowsTheirReading() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(WriterActivity::class.java, WriterActivity.createIntent(app, WriterHeaderViewState(5, "器と暮らし編集部", "", ""))).setup().get()
        // The header takes the whole screen, so the list is scrolled to the first row under it.
        val list = (activity.supportFragmentManager.fragments.first() as WriterFragment).binding.recyclerView
        AppSetup.waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        list.scrollToPosition(1)
        val screen = activity.window.decorView
        val text = "古い木の棚を直して使う"
        AppSetup.waitFor { text in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), text in AppSetup.texts(screen))
    }

    @Test
    fun scrolledToItsEndThePageShowsTheSecondPage() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(WriterActivity::class.java, WriterActivity.createIntent(app, WriterHeaderViewState(5, "器と暮らし編集部", "", ""))).setup().get()
        val list = (activity.supportFragmentManager.fragments.first() as WriterFragment).binding.recyclerView
        val screen = activity.window.decorView
        // the first page holds ten readings; the eleventh and twelfth come with the second, asked
        // for when the list nears its end
        val text = "ほうきとちりとりの話"
        AppSetup.waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        AppSetup.waitFor {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            text in AppSetup.texts(screen)
        }
        assertTrue(AppSetup.texts(screen).toString(), text in AppSetup.texts(screen))
    }

    @Test
    fun aReadingRowTapOpensThatMagazine() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(WriterActivity::class.java, WriterActivity.createIntent(app, WriterHeaderViewState(5, "器と暮らし編集部", "", ""))).setup().get()
        val list = (activity.supportFragmentManager.fragments.first() as WriterFragment).binding.recyclerView
        AppSetup.waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        list.scrollToPosition(1)
        val screen = activity.window.decorView
        val title = "古い木の棚を直して使う"
        AppSetup.waitFor { AppSetup.textView(screen, title) != null }
        generateSequence(AppSetup.textView(screen, title) as View?) { it.parent as? View }.first { it.isClickable }.performClick()
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MagazineActivity::class.java.name, opened?.component?.className)
        assertEquals(11, opened.getIntExtra("keyMagazineId", 0))
    }
}
