/*
 * Checks under Robolectric that a BookmarkCalteFenAddModel given to an Epoxy controller inflates a
 * RelativeLayout row with the asserted view type. It also checks that a click on that row calls
 * the delegate view's onPocketsLoaded. The recycler is measured and laid out by hand at 1080 by
 * 1920 so that the row exists as child 0.
 */
package app.bookmark.epoxy

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.SimpleEpoxyController
import jp.miratia.dto.pocket.PocketListItemDTO
import jp.miratia.kinarinoapp.view.bookmarks.caltefen.CalteFenView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookmarkCalteFenAddModelTest {

    @Test
    fun addRowInflatesTheLayoutItsNumberNamesAndReportsClicksToTheView() {
        val context = RuntimeEnvironment.getApplication()
        val recycler = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val controller = SimpleEpoxyController()
        recycler.adapter = controller.adapter
        // Counts onPocketsLoaded calls; the row's click handler must bring it to 1.
        var loaded = 0
        val view = object : CalteFenView {
            override fun onPocketsLoaded() { loaded++ }
            override fun onPocketClicked(pocketListItem: PocketListItemDTO) {}
        }

        // The counting view becomes the model's delegate, and setIds(3) gives the model its Epoxy
        // id.
        controller.setModels(listOf(BookmarkCalteFenAddModel().delegate(view).setIds(3)))
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)

        val row = recycler.getChildAt(0)
        assertTrue(row is RelativeLayout)
        assertEquals(2131558496, recycler.getChildViewHolder(row).itemViewType)
        row.performClick()
        assertEquals(1, loaded)
    }
}
