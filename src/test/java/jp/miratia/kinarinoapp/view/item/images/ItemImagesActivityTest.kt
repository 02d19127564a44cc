/*
 * Opens the image viewer with three image states at index 1 and waits for its counter to read the
 * second of three.
 */
package jp.miratia.kinarinoapp.view.item.images

import jp.miratia.kinarinoapp.viewstate.item.images.ItemImageViewState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The image viewer opens at the image it was given and counts it among the item's images. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ItemImagesActivityTest {

    @Test
    fun theViewerShowsWhichImageIsOpen() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        // Three identical states with empty strings and 100 by 100 sizes give the viewer a total
        // of three.
        val images = (1..3).map { ItemImageViewState("", "", 100f, 100f) }
        // The index 1 is zero-based, so the counter must read 2/3.
        val activity = Robolectric.buildActivity(ItemImagesActivity::class.java, ItemImagesActivity.newIntent(app, images, 1)).setup().get()
        val screen = activity.window.decorView
        AppSetup.waitFor { "2/3" in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), "2/3" in AppSetup.texts(screen))
    }
}
