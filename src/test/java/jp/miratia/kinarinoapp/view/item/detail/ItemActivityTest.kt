package jp.miratia.kinarinoapp.view.item.detail

import android.view.View
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The item detail screen, opened for an item id the way the navigation opens it (ItemActivity.createIntent). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ItemActivityTest {

    @Test
    fun theItemOfTheIdIsLoadedAndItsNameShown() {
        val app = AppSetup.start()
        // The launcher's start: the tokens every call of the screen needs.
        AppSetup.launch(app)
        val activity = Robolectric.buildActivity(ItemActivity::class.java, ItemActivity.createIntent(app, 101)).setup().get()
        val list = activity.requireViewById<View>(R.id.item_recycler_view)
        AppSetup.waitFor { "リネンのエプロン" in AppSetup.texts(list) }

        assertTrue(AppSetup.texts(list).contains("リネンのエプロン"))
        assertEquals("リネンのエプロン", activity.supportActionBar?.title)
    }
}
