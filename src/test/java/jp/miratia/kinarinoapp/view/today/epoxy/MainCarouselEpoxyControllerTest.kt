/*
 * Drives MainCarouselEpoxyController inside a Robolectric activity. A dynamic proxy stands in for
 * TodayCallbacks and logs each call it receives into a shared list. The controller's adapter is
 * attached to a horizontal RecyclerView, the data is set, and the list is measured and laid out by
 * hand so that its first child exists to be bound and clicked. The second test checks the item
 * count without attaching any views.
 */
package jp.miratia.kinarinoapp.view.today.epoxy

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardItemBinding2
import app.databinding.FrameTitleBinding2
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.today.TodayDTO
import jp.miratia.kinarinoapp.view.today.TodayCallbacks
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Today carousel's controller: its cards inflate, show the element's texts and report taps. */
@RunWith(RobolectricTestRunner::class)
class MainCarouselEpoxyControllerTest {
    /**
     * Each call on the proxy lands here as its method name and argument list, or an empty list
     * when it has no arguments. Tests compare the list whole, so any extra call makes them fail.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Every method called on this proxy returns null, so it records calls but cannot answer them
     * with values.
     */
    private val callbacks = Proxy.newProxyInstance(
        TodayCallbacks::class.java.classLoader, arrayOf(TodayCallbacks::class.java)
    ) { _, method, args -> calls += method.name to (args?.toList() ?: emptyList()); null } as TodayCallbacks

    @Test
    fun aCouponsLinkCardShowsItsTitleAndBottomTextAndATapReportsItsCatalyst() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val catalyst = CatalystTrackActionDTO("today_coupons", mapOf("position" to "carousel"))
        val couponsLink = TodayDTO.Object.MainCarouselElement.CouponsLink("使えるクーポン", "一覧を見る")
            .apply { this.catalyst = catalyst }
        // Only the callbacks reference is filled; the second WeakReference holds null.
        val controller = MainCarouselEpoxyController(WeakReference(callbacks), WeakReference(null))
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = controller.adapter
        }
        activity.setContentView(list)

        controller.setData(TodayDTO.Object.Content.MainCarousel(listOf(couponsLink)))
        // Without an explicit measure and layout pass at 1080 by 600 pixels, the RecyclerView
        // creates no children, and getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)

        // The element's first text is expected in the title view of the badge frame's first child,
        // and its second text in the card's own title.
        val card = CardItemBinding2.bind(list.getChildAt(0))
        assertEquals("使えるクーポン", FrameTitleBinding2.bind(card.badgeFrame.getChildAt(0)).mTitle.text.toString())
        assertEquals("一覧を見る", card.title.text.toString())
        assertEquals(View.VISIBLE, card.detailsLayout.visibility)

        // The card root's click must pass the element's catalyst through onCatalystAction, with no
        // other callback called before or after it.
        card.root.performClick()
        assertEquals(listOf("onCatalystAction" to listOf<Any?>(catalyst)), calls)
    }

    @Test
    fun twoCouponsLinksInTheCarouselShowTwoCards() {
        val controller = MainCarouselEpoxyController(WeakReference(callbacks), WeakReference(null))
        controller.setData(TodayDTO.Object.Content.MainCarousel(listOf(
            TodayDTO.Object.MainCarouselElement.CouponsLink("使えるクーポン", "一覧を見る"),
            TodayDTO.Object.MainCarouselElement.CouponsLink("新着クーポン", "もっと見る"),
        )))
        // itemCount counts the models the controller built, so two elements give 2 even with no
        // RecyclerView attached.
        assertEquals(2, controller.adapter.itemCount)
    }
}
