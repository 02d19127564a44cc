/*
 * Puts one StoreLetterItemModel into a SimpleEpoxyController and checks the row it binds. The
 * title and store-name text views show the letter's fields, the arrow view is GONE, and a click on
 * the row runs the handler passed to setOnClick. The RecyclerView is measured and laid out at
 * 1080×1920 by hand, so the row is created without an activity window.
 */
package app.ui.item

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.airbnb.epoxy.SimpleEpoxyController
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.storeletter.StoreLetterDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoreLetterItemModelTest {

    private val letter = StoreLetterDTO(
        id = 7, title = "秋の器特集", storeName = "器と暮らし", imageUrl = "",
        pickupImage = ImageDTO("", 1f), url = "", publishedAt = "2024.10.01",
        introduction = null, labelTitle = null, catalyst = null
    )

    @Test
    fun rowInflatesItsLayoutShowsTheLetterAndReportsClicks() {
        val context = RuntimeEnvironment.getApplication()
        val recycler = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val controller = SimpleEpoxyController()
        recycler.adapter = controller.adapter
        var opened: StoreLetterDTO? = null

        // The click handler records that it ran by setting opened; the letter's id 7 keys the
        // model in the controller.
        controller.setModels(listOf(StoreLetterItemModel().letter(letter).setOnClick { opened = letter }.id(letter.id)))
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)

        val row = recycler.getChildAt(0)
        assertEquals("秋の器特集", row.findViewById<TextView>(R.id.store_letter_title)!!.text.toString())
        assertEquals("器と暮らし", row.findViewById<TextView>(R.id.store_letter_store_name)!!.text.toString())
        assertEquals(View.GONE, row.findViewById<View>(R.id.store_letter_arrow)!!.visibility)
        row.performClick()
        // An identity check: the handler must have handed back this very instance.
        assertTrue(opened === letter)
    }
}
