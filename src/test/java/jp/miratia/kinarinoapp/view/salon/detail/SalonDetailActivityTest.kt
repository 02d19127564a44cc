/*
 * Opens SalonDetailActivity for salon 7 through createIntentWithPreviewKey and checks its section
 * title and where its rows lead. A topic row must start PressActivity for press 102, and a feature
 * row must start MagazineActivity, whose web view loads the salon magazine's page from the server.
 */
package jp.miratia.kinarinoapp.view.salon.detail

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyControllerAdapter
import jp.miratia.kinarinoapp.SalonDetailFeatureBindingModel
import jp.miratia.kinarinoapp.view.magazine.detail.MagazineActivity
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
import stubs.server.StubServer

/** The salon screen, opened by id, shows the section title the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SalonDetailActivityTest {

    @Test
    fun theSalonOpenedByIdShowsItsSectionTitle() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        // Salon 7 is opened through the preview key intent.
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
        // Each poll that misses scrolls the list 200px down, and run returns false so the polling
        // continues. A row 1000px below the header shows after about five misses.
        AppSetup.waitFor { AppSetup.textView(screen, title) != null || run { list.scrollBy(0, 200); false } }
        // The writer's name sits inside the row; its nearest clickable ancestor is what takes the
        // tap.
        generateSequence(AppSetup.textView(screen, title) as View?) { it.parent as? View }.first { it.isClickable }.performClick()
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PressActivity::class.java.name, opened?.component?.className)
        // The topic row's press id must be 102.
        assertEquals(102, opened.getIntExtra("keyPressId", 0))
    }

    @Test
    fun aFeatureRowTapOpensThatSalonMagazinesPage() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(SalonDetailActivity::class.java, SalonDetailActivity.createIntentWithPreviewKey(app, 7)).setup().get()
        val screen = activity.window.decorView
        AppSetup.waitForText(screen, "今号の特集")
        // A feature row shows the magazine's images; the first is the salon's first magazine.
        val list = activity.supportFragmentManager.fragments.filterIsInstance<SalonDetailFragment>().single().binding.recyclerView
        // Found by model type, since the feature row shows images and no text to search.
        val position = (list.adapter as EpoxyControllerAdapter).copyOfModels.indexOfFirst { it is SalonDetailFeatureBindingModel }
        list.scrollToPosition(position)
        AppSetup.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        (list.findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup).getChildAt(0).performClick()
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        // the magazine screen opens the salon magazine's page of the server in its web view
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MagazineActivity::class.java.name, opened?.component?.className)
        val magazine = Robolectric.buildActivity(MagazineActivity::class.java, opened).setup().get()
        // Salon magazine 21 loads from the salon_magazines path, not the magazines path.
        assertEquals(StubServer.shared().baseUrl() + "/salon_magazines/21", shadowOf(magazine.webView).lastLoadedUrl)
    }
}
