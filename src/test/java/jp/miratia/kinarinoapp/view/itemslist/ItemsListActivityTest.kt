/*
 * Opens the items list for a request path and a title, then polls the window until an item the
 * server returns at that path shows.
 */
package jp.miratia.kinarinoapp.view.itemslist

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** A list of items opened by its path shows the items the server sends there. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ItemsListActivityTest {

    @Test
    fun theItemsAtThePathAreListed() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        // The first string is the path, relative and ending in .json; the second is passed as the
        // title.
        val activity = Robolectric.buildActivity(ItemsListActivity::class.java, ItemsListActivity.intent(app, "mall/items/new.json", "新着")).setup().get()
        val screen = activity.window.decorView
        val title = "木のカッティングボード"
        AppSetup.waitFor { title in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), title in AppSetup.texts(screen))
    }
}
