/*
 * Builds the models of the item slide. Each MallItemElementsDTO is matched to the user's item
 * attribute by id and converted to a list-item DTO. That DTO is copied with a bookmark flag
 * computed from the pending events and with a catalyst tagged with coupon availability. The copy
 * is wrapped in a TodaySlideItemViewState that also carries its position and the flags shared by
 * the whole slide.
 */
package jp.miratia.kinarinoapp.view.today.epoxy

import app.common2.WeakReferenceUtil
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTyped3EpoxyController
import jp.miratia.dto.core.UserAttributesDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.item.MallItemElementsDTO
import jp.miratia.kinarinoapp.TodaySlideItemElementModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.isItemBookmarked
import jp.miratia.kinarinoapp.view.today.TodayCallbacks
import app.model.mall.TodaySlideItemViewState

internal class TodaySlideItemContentsEpoxyController(
    private val wDelegate: WeakReference<TodayCallbacks>,
    private val isVisibleRanking: Boolean,
    private val key: String
) : FilteringDuplicatesTyped3EpoxyController<List<MallItemElementsDTO>, List<BookmarkEvent>, UserAttributesDTO>() {

    override fun buildModels(
        elements: List<MallItemElementsDTO>,
        bookmarkChanges: List<BookmarkEvent>,
        userAttributesDTO: UserAttributesDTO
    ) {
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        val list = elements.map { element ->
            val attribute = userAttributesDTO.items.find { it.id == element.id }
            element.toListItemDTO(
                userAttribute = attribute
            )
        }
        // This is computed once over all items, so if any single item has a non-blank bottom
        // label, every cell is told a bottom label area exists.
        val areReviewsPresent = list.any { it.getBottomLabelText().isNotBlank() }

        list.forEachIndexed { i, item ->
            val itemCopy = item.copy(
                isBookmarked = bookmarkChanges.isItemBookmarked(item),
                catalyst = getCatalystWithCoupon(item)
            )
            // isFirst and isLast mark the ends: with three elements, indexes 0 and 2 get them, and
            // a single element gets both.
            val viewState = TodaySlideItemViewState(
                dto = itemCopy,
                ranking = item.ranking,
                isFirst = (i == 0),
                isLast = (i == elements.size - 1),
                isExistBottomLabelArea = areReviewsPresent,
                isVisibleRanking = isVisibleRanking
            )
            // Ids depend only on key and position, so key "a" yields a_0, a_1, and a slot keeps
            // its id when the item in it changes.
            TodaySlideItemElementModel()
                .id("${key}_$i")
                .delegate(delegate)
                .viewState(viewState)
                .addTo(this)
        }
    }

    /**
     * Get catalyst dto with coupon parameters.
     */
    private fun getCatalystWithCoupon(item: MallItemDTO): CatalystTrackActionDTO? {
        // Returns null when the item has no catalyst. Otherwise the copy gets a new map, leaving
        // the item's own map untouched, with coupon_available set to "true" when a coupon is
        // present and "false" otherwise, overwriting any earlier value.
        val catalyst = item.catalyst ?: return null

        val parameters =
            if (item.coupon != null) catalyst.parameters.toMutableMap().apply {
                this["coupon_available"] = "true"
            }
            else catalyst.parameters.toMutableMap().apply {
                this["coupon_available"] = "false"
            }
        return catalyst.copy(
            parameters = parameters
        )
    }
}
