/*
 * Opens CategoryActivity from a ReadingPageMenuDTO.Content whose request names the server path and
 * its parameters, then waits for the readings the server returns. The tests cover the plain
 * category, a category narrowed by a category_id parameter, and a row tap that starts
 * MagazineActivity, whose web view loads the magazine's page.
 */
package jp.miratia.kinarinoapp.view.readingsrich

import android.view.View
import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.kinarinoapp.view.magazine.detail.MagazineActivity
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

/** A reading category shows its title and the readings the server sends for its request path. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CategoryActivityTest {

    @Test
    fun theCategoryShowsAReadingTheServerSends() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        // The request names readings/rich.json with no parameters, so every reading at that path
        // is eligible.
        val content = ReadingPageMenuDTO.Content(
            "暮らしの道具", "rich", false, ReadingPageMenuDTO.Content.Request("readings/rich.json", emptyMap()), emptyMap(), "",
        )
        val activity = Robolectric.buildActivity(CategoryActivity::class.java, CategoryActivity.createIntent(app, content)).setup().get()
        val title = "台所道具の選び方、十年使えるもの"
        AppSetup.waitFor { title in AppSetup.texts(activity.window.decorView) }
        assertTrue(AppSetup.texts(activity.window.decorView).toString(), title in AppSetup.texts(activity.window.decorView))
    }

    @Test
    fun aCategoryOfTheSearchSettingsListsOnlyItsReadings() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        // the search settings' category, its id a JSON number as the settings hand it on
        val content = ReadingPageMenuDTO.Content(
            "料理", "rich_2", false, ReadingPageMenuDTO.Content.Request("readings/rich.json", mapOf("category_id" to 2.0)), emptyMap(), "",
        )
        // category_id arrives as 2.0, a Double, as it does from parsed JSON.
        val activity = Robolectric.buildActivity(CategoryActivity::class.java, CategoryActivity.createIntent(app, content)).setup().get()
        val screen = activity.window.decorView
        AppSetup.waitFor { "梅しごとの記録、梅干しと梅酒" in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), "梅しごとの記録、梅干しと梅酒" in AppSetup.texts(screen))
        // The reading of the unfiltered category must be absent, which shows the parameter reached
        // the server.
        assertTrue(AppSetup.texts(screen).toString(), "台所道具の選び方、十年使えるもの" !in AppSetup.texts(screen))
    }

    @Test
    fun aReadingRowTapOpensThatMagazine() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val content = ReadingPageMenuDTO.Content(
            "暮らしの道具", "rich", false, ReadingPageMenuDTO.Content.Request("readings/rich.json", emptyMap()), emptyMap(), "",
        )
        val activity = Robolectric.buildActivity(CategoryActivity::class.java, CategoryActivity.createIntent(app, content)).setup().get()
        val screen = activity.window.decorView
        val title = "台所道具の選び方、十年使えるもの"
        AppSetup.waitFor { AppSetup.textView(screen, title) != null }
        // Walks up from the title to its nearest clickable ancestor, which is the row.
        generateSequence(AppSetup.textView(screen, title) as View?) { it.parent as? View }.first { it.isClickable }.performClick()
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MagazineActivity::class.java.name, opened?.component?.className)
        // The row's magazine id, 11, must travel as keyMagazineId.
        assertEquals(11, opened.getIntExtra("keyMagazineId", 0))
        // the magazine screen opens the magazine's page of the server in its web view
        val magazine = Robolectric.buildActivity(MagazineActivity::class.java, opened).setup().get()
        // Building the started intent as a real activity shows the id turned into the server's
        // /magazines/11 address.
        assertEquals(StubServer.shared().baseUrl() + "/magazines/11", shadowOf(magazine.webView).lastLoadedUrl)
    }
}
