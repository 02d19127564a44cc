/*
 * Exercises TodayEpoxyController one frame at a time. The show helper builds a controller with
 * only the activity and a TodayCallbacks proxy set, then attaches its adapter to a vertical
 * RecyclerView. For each frame it is given, in order, show sets that frame as the whole feed,
 * drains the main looper and lays the list out. Tests then click a child view and read the proxy's
 * call log. Passing two frames checks that the row bound for the later data replaces what the
 * first one showed.
 */
package jp.miratia.kinarinoapp.view.today.epoxy

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.SerializationMoreButtonDTO
import jp.miratia.dto.core.UserAttributesDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.today.TodayDTO
import jp.miratia.kinarinoapp.view.today.TodayCallbacks
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Today feed's controller: a tap on a frame's more button opens what the button names. */
@RunWith(RobolectricTestRunner::class)
class TodayEpoxyControllerTest {
    /**
     * Shared by the proxy and the assertions. A test expecting a single call fails if the click
     * also triggers any other callback.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val callbacks = Proxy.newProxyInstance(
        TodayCallbacks::class.java.classLoader, arrayOf(TodayCallbacks::class.java)
    ) { _, method, args -> calls += method.name to (args?.toList() ?: emptyList()); null } as TodayCallbacks

    /** The pickup row shows its image and opens what the pickup names when tapped. */
    @Test
    fun aPickupRowTapOpensItsTarget() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val catalyst = CatalystTrackActionDTO("today_pickup", emptyMap())
        // An ITEM-typed pickup id of 101 is expected to reach onBannerClick as a target whose
        // toString reads ItemById(id=101).
        val pickup = TodayDTO.Object.PickupItem.Event(
            ImageDTO("", 1.5f), TodayDTO.Object.PickupItem.Id(TodayDTO.Object.PickupItem.Id.Type.ITEM, 101), catalyst,
        )
        // A PickupMain frame whose set fields are its type and its content; the five nulls leave
        // everything else unset.
        val frame = TodayDTO.Object(
            TodayDTO.Object.FrameType.PickupMain, null, null, null, null, null,
            TodayDTO.Object.Content.PickupItems(listOf(pickup)),
        )
        val list = show(activity, frame)

        list.getChildAt(0).performClick()
        assertEquals(listOf("onBannerClick"), calls.map { it.first })
        // Arguments are compared as strings, except the catalyst, which is compared by equality:
        // first the target, then the catalyst.
        assertEquals(listOf("ItemById(id=101)", catalyst), calls.single().second.map { it as? CatalystTrackActionDTO ?: it.toString() })
    }

    /** A pickup row rebuilt under the same id with another item opens the new item when tapped. */
    @Test
    fun aPickupRowRebuiltWithAnotherItemOpensTheNewOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Two frames that differ only in the item id. show sets them one after the other, so the
        // row is rebound with 202.
        val frames = listOf(101, 202).map { id ->
            TodayDTO.Object(
                TodayDTO.Object.FrameType.PickupMain, null, null, null, null, null,
                TodayDTO.Object.Content.PickupItems(listOf(TodayDTO.Object.PickupItem.Event(
                    ImageDTO("", 1.5f), TodayDTO.Object.PickupItem.Id(TodayDTO.Object.PickupItem.Id.Type.ITEM, id), null,
                ))),
            )
        }
        val list = show(activity, *frames.toTypedArray())

        list.getChildAt(0).performClick()
        // A click handler kept from the first binding would report 101 here instead.
        assertEquals("ItemById(id=202)", calls.single().second.first().toString())
    }

    /**
     * Each setData call replaces the feed with one TodayDTO holding a single frame, an empty
     * second list and a fresh LoadingViewState.
     */
    private fun show(activity: Activity, vararg frames: TodayDTO.Object): RecyclerView {
        // The second reference is the activity and the third the callbacks proxy; all the others
        // hold null.
        val controller = TodayEpoxyController(
            WeakReference(null), WeakReference(activity), WeakReference(callbacks), WeakReference(null),
            WeakReference(null), WeakReference(null), WeakReference(null),
        )
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = controller.adapter
        }
        activity.setContentView(list)

        for (frame in frames) {
            controller.setData(listOf(TodayDTO(listOf(frame), UserAttributesDTO(), CatalystTrackStateDTO("today", emptyMap()))), emptyList(), LoadingViewState())
            // Idling the main looper runs any work posted by setData before the list is measured.
            shadowOf(Looper.getMainLooper()).idle()
            // Measuring and laying out at 1080 by 1920 after each frame makes the RecyclerView
            // bind the current models into child views.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        return list
    }

    @Test
    fun theEditorialFavoritesMoreButtonOpensItsSerialization() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val catalyst = CatalystTrackActionDTO("today_more", emptyMap())
        // An EditorialFavorites frame with a title, an empty list of top contents, and a more
        // button that names serialization 7.
        val frame = TodayDTO.Object(
            TodayDTO.Object.FrameType.EditorialFavorites, "編集部のおすすめ", null, null, null, null,
            TodayDTO.Object.Content.TopContents(TodayDTO.Object.TopContentsDTO(emptyList(), SerializationMoreButtonDTO("もっと見る", 7, catalyst))),
        )
        val list = show(activity, frame)

        // Under the frame's title, the frame row holds the list, then the more button's layout.
        (list.getChildAt(1) as ViewGroup).getChildAt(1).performClick()
        // The button's click goes to onBannerClick, the same callback a pickup row uses.
        assertEquals(listOf("onBannerClick"), calls.map { it.first })
        // The more button's id 7 becomes a Serialization target, and its catalyst is passed
        // alongside it.
        assertEquals(listOf("Serialization(id=7)", catalyst), calls.single().second.map { it as? CatalystTrackActionDTO ?: it.toString() })
    }
}
