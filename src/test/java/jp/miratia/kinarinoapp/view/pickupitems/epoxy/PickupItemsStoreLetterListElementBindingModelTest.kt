/*
 * Binds two PickupItemsStoreLetterListElementBindingModel rows into a RecyclerView through a
 * SimpleEpoxyController, with no activity. The first row asks for the store name and records a
 * tap, and the second hides the name. The list is measured and laid out by hand so that both rows
 * exist as views.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.SimpleEpoxyController
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.storeletter.StoreLetterDTO
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PickupItemsStoreLetterListElementBindingModelTest {

    /**
     * Only id varies between calls, so the two rows differ only in whether they show the store
     * name.
     */
    private fun letter(id: Int) = StoreLetterDTO(
        id = id, title = "秋の器特集", storeName = "器と暮らし", imageUrl = "",
        pickupImage = ImageDTO("", 1f), url = "", publishedAt = "2024.10.01",
        introduction = null, labelTitle = null, catalyst = null
    )

    @Test
    fun storeNameShowsOnlyWhenTheRowAsksForItAndAClickReachesTheListener() {
        val context = RuntimeEnvironment.getApplication()
        val recycler = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val controller = SimpleEpoxyController()
        recycler.adapter = controller.adapter
        var opened: StoreLetterDTO? = null
        val shown = letter(1)

        // Each model gets its own id, which Epoxy needs to tell the rows apart.
        controller.setModels(
            listOf(
                PickupItemsStoreLetterListElementBindingModel().setStoreLetter(shown).isDisplayStoreName(true)
                    .setClickListener { opened = shown }.id(1L),
                PickupItemsStoreLetterListElementBindingModel().setStoreLetter(letter(2)).isDisplayStoreName(false)
                    .setClickListener { }.id(2L),
            )
        )
        // The RecyclerView is in no window. An exact 1080 by 1920 measure and layout make it
        // create and bind the rows; without them, getChildAt would return null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)

        val first = recycler.getChildAt(0)
        // R.id.title holds the store name, and R.id.subtitle holds the letter title.
        assertEquals(View.VISIBLE, first.findViewById<TextView>(R.id.title)!!.visibility)
        assertEquals("器と暮らし", first.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("秋の器特集", first.findViewById<TextView>(R.id.subtitle)!!.text.toString())
        assertEquals(View.GONE, recycler.getChildAt(1).findViewById<TextView>(R.id.title)!!.visibility)
        first.performClick()
        // The identity check shows that the first row's listener set opened to that very DTO.
        assertTrue(opened === shown)
    }
}
