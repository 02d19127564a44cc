/*
 * Builds the Contents tab's recent list from one ContentsRecentDTO page and checks which row
 * layout each item gets. A press with a Large frame should bind as a ShapeImageBinding row showing
 * its title. A store letter with a Medium frame should bind as a ProfileCardBinding row whose
 * extra label holds the letter's title. ContentsRecentEpoxyController runs inside a real
 * RecyclerView set as the activity's content. The list is measured and laid out at 1080×1920 by
 * hand, so its rows are created and bound without a drawing pass.
 */
package app.ui.item

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileCardBinding
import app.databinding.ShapeImageBinding
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.contents.ContentsRecentDTO
import jp.miratia.dto.contents.ContentsRecentDTO.Content
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.UserAttributesDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.press.PressElementsDTO
import jp.miratia.dto.storeletter.StoreLetterDTO
import jp.miratia.kinarinoapp.view.contents.recent.RecentContentsView
import jp.miratia.kinarinoapp.view.contents.recent.epoxy.ContentsRecentEpoxyController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Contents tab's list: a large press shows as the ad row, a store letter as the common row. */
@RunWith(RobolectricTestRunner::class)
class ContentsRowsTest {
    /**
     * The view handed to the controller is a java.lang.reflect.Proxy. hashCode returns 1, equals
     * compares identity, and every other method returns null, which only works for methods
     * returning an object or nothing.
     */
    private val view = Proxy.newProxyInstance(
        RecentContentsView::class.java.classLoader, arrayOf(RecentContentsView::class.java)
    ) { proxy, method, args ->
        when (method.name) { "hashCode" -> 1; "equals" -> proxy === args[0]; else -> null }
    } as RecentContentsView

    @Test
    fun theRecentListInflatesAndBindsItsRows() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Positional PressElementsDTO arguments; the asserts only read the title, and the Large
        // frame is set on the Content.Press below.
        val press = PressElementsDTO(
            1, "春の食卓", "https://example/presses/1", "", "編集部", true, null, "", 1.5f, true, "2024.04.01",
            null, 3, false, "", null, "", "", "", null, PressDTO.PressType.Normal, null, null
        )
        val letter = StoreLetterDTO(
            id = 7, title = "秋の器特集", storeName = "器と暮らし", imageUrl = "",
            pickupImage = ImageDTO("", 1f), url = "", publishedAt = "2024.10.01",
            introduction = null, labelTitle = null, catalyst = null
        )
        val page = ContentsRecentDTO(
            listOf(
                Content.Press("press", press, null, Content.FrameType.Large),
                Content.StoreLetter("store_letter", letter, null, Content.FrameType.Medium)
            ),
            UserAttributesDTO(), null, true
        )
        val controller = ContentsRecentEpoxyController(WeakReference(view), WeakReference(null))
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = controller.adapter
        }
        activity.setContentView(list)

        // One page, an empty second list, and a default LoadingViewState; the rows follow the
        // order of the page's contents.
        controller.setData(listOf(page), emptyList(), LoadingViewState())
        // Measure and layout make the RecyclerView create and bind its visible rows; without them,
        // getChildAt would find no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // Child 0 is the press and child 1 the store letter, matching their order in the page.
        assertEquals("春の食卓", ShapeImageBinding.bind(list.getChildAt(0)).title.text.toString())
        assertEquals("秋の器特集", ProfileCardBinding.bind(list.getChildAt(1)).extraLabel.text.toString())
    }
}
