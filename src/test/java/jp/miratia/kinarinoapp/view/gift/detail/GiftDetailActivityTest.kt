/*
 * Opens the gift detail screen for a gift built in the test. It checks that an item name the
 * server returns reaches the list, and that the item's row is between a third and half of the
 * list's width, as a two-column grid gives.
 */
package jp.miratia.kinarinoapp.view.gift.detail

import android.view.View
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

/** A gift's detail lists the items of the stores the server sends for it, two to a row. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GiftDetailActivityTest {

    @Test
    fun theGiftShowsTheItemsTheServerSends() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        // Only the id 1 and the name carry values; every other string field is empty.
        val gift = Gift1.Gift2(1, "", "母の日ギフト", "", "", "", "")
        // visible() attaches the window so views get measured; without it the widths compared
        // below would be zero.
        val activity = Robolectric.buildActivity(GiftDetailActivity::class.java, GiftDetailActivity.createIntent(app, gift)).setup().visible().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        AppSetup.waitForText(list, "リネンのエプロン")
        assertTrue(AppSetup.texts(list).toString(), "リネンのエプロン" in AppSetup.texts(list))
        val item = AppSetup.textView(list, "リネンのエプロン")!!
        var row: View = item
        // Climbs from the text view to the list's direct child, the row whose width is measured.
        // For example, with a 1080-pixel list the row must be 360 to 540 wide.
        while (row.parent !== list) row = row.parent as View
        // Two items share a row of the two-column grid.
        assertTrue("${row.width} of ${list.width}", row.width in list.width / 3..list.width / 2)
    }
}
