/*
 * Opens the search result screen with only a context and polls the whole window until a served
 * item name appears.
 */
package jp.miratia.kinarinoapp.view.itemsearch

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The search result shows the items the server finds. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ItemSearchResultActivityTest {

    @Test
    fun theFoundItemsAreListed() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        // createIntent gets no arguments beyond the context here.
        val activity = Robolectric.buildActivity(ItemSearchResultActivity::class.java, ItemSearchResultActivity.createIntent(app)).setup().get()
        val screen = activity.window.decorView
        val title = "リネンのエプロン"
        // The text is searched in the decor view, so it may appear anywhere on the screen.
        AppSetup.waitFor { title in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), title in AppSetup.texts(screen))
    }
}
