package jp.miratia.kinarinoapp.view.gift.detail

import androidx.recyclerview.widget.RecyclerView
import jp.miratia.dto.core.Gift1
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** A gift's detail lists the items of the stores the server sends for it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GiftDetailActivityTest {

    @Test
    fun theGiftShowsTheItemsTheServerSends() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val gift = Gift1.Gift2(1, "", "母の日ギフト", "", "", "", "")
        val activity = Robolectric.buildActivity(GiftDetailActivity::class.java, GiftDetailActivity.createIntent(app, gift)).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        AppSetup.waitForText(list, "リネンのエプロン")
        assertTrue(AppSetup.texts(list).toString(), "リネンのエプロン" in AppSetup.texts(list))
    }
}
