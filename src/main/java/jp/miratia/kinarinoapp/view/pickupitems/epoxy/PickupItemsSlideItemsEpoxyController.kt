/*
 * Turns a list of mall items and a list of bookmark events into one item model per element, each
 * sized from the display width and spanning the full row. The listener and the bookmark delegate
 * are held weakly and resolved at the start of every build. The bookmark state shown is taken from
 * the event list, not from the item as received.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy

import bookmark.ItemBookmarkButtonDelegate
import app.common2.WeakReferenceUtil
import common.setDimension
import app.model.cart.ItemListElementViewState
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTyped2EpoxyController
import jp.miratia.dto.item.MallItemWithTrackActionDTO
import jp.miratia.kinarinoapp.extension.setEndMarginDensity
import jp.miratia.kinarinoapp.extension.setStartMarginDensity
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.isItemBookmarked
import jp.miratia.kinarinoapp.view.pickupitems.PickupItemsListener
import app.ui.item.EpoxyModelBuilder

class PickupItemsSlideItemsEpoxyController(
    private val wDelegate: WeakReference<PickupItemsListener>,
    private val wItemBookmarkButtonDelegate: WeakReference<ItemBookmarkButtonDelegate>,
    private val partsIndex: Int,
    private val displayWidthDp: Float
) : FilteringDuplicatesTyped2EpoxyController<@JvmWildcard List<@JvmWildcard MallItemWithTrackActionDTO>, @JvmWildcard List<@JvmWildcard BookmarkEvent>>() {


    override fun buildModels(elements: List<MallItemWithTrackActionDTO>, bookmarkChanges: @JvmWildcard List<BookmarkEvent>) {
        // If either weak reference has been cleared, the build returns before adding anything, so
        // no models are shown.
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        val itemBookmarkButtonDelegate = WeakReferenceUtil.get(wItemBookmarkButtonDelegate) ?: return
        // Each element is sized so that about 3.6 items fit across the display
        val elementSize = displayWidthDp / 3.6f
        for (item in elements) {
            // copy leaves the incoming element untouched, and only the view state gets the
            // bookmark flag derived from bookmarkChanges.
            val viewState = ItemListElementViewState(
                item.content.copy(
                    isBookmarked = bookmarkChanges.isItemBookmarked(item.content)
                )
            )
            EpoxyModelBuilder()
                .onBind { _, holder, _ ->
                    val root = holder.binding.root
                    // For a display width of 360, elementSize is 100. It is reapplied on every
                    // bind, together with 5f start and end margins.
                    root.setDimension(elementSize)
                    root.setStartMarginDensity(5f)
                    root.setEndMarginDensity(5f)
                }.viewState(viewState)
                .onClick { delegate.onMallItemFavorited(item) }
                .itemBookmarkButtonDelegate(itemBookmarkButtonDelegate)
                .showBookmark(true)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .id("items:" + item.content.id + "_" +partsIndex)
                .addTo(this)
        }
    }
}
