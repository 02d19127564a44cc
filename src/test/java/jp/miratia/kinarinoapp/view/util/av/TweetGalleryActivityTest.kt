/*
 * Starts and launches the app, then opens TweetGalleryActivity through newIntent with position 1
 * and two images. The ViewPager is read right after setup.
 */
package jp.miratia.kinarinoapp.view.util.av

import androidx.viewpager.widget.ViewPager
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.ImagesDTO
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The gallery pages through the images it is given, opening on the position asked for. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TweetGalleryActivityTest {

    @Test
    fun theGalleryOpensOnTheImageAskedFor() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val images = ImagesDTO(listOf(ImageDTO("https://example.invalid/1.jpg", 1f), ImageDTO("https://example.invalid/2.jpg", 1.5f)))
        val activity = Robolectric.buildActivity(TweetGalleryActivity::class.java, TweetGalleryActivity.newIntent(app, 1, images)).setup().get()
        val pager = activity.requireViewById<ViewPager>(R.id.pager)
        // The adapter's count matches the two images given.
        assertEquals(2, pager.adapter!!.count)
        // currentItem is the position 1 passed to newIntent, so the gallery opens on the second
        // image.
        assertEquals(1, pager.currentItem)
    }
}
