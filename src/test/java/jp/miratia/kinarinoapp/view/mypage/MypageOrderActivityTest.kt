/*
 * Opens the order detail screen for order 7 with its window visible, and waits until the order
 * list shows the item's name before checking the list's texts for it.
 */
package jp.miratia.kinarinoapp.view.mypage

import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The order detail screen, opened by order id, shows the order the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MypageOrderActivityTest {

    @Test
    fun theOrderShowsItsItem() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(MypageOrderActivity::class.java, MypageOrderActivity.createIntent(app, 7)).setup().visible().get()
        val list = activity.requireViewById<android.view.View>(R.id.listView)
        // The search covers only the list view, so the same name elsewhere on the screen would not
        // satisfy it.
        AppSetup.waitForText(list, "リネンのエプロン")

        assertTrue(AppSetup.texts(list).toString(), "リネンのエプロン" in AppSetup.texts(list))
    }
}
