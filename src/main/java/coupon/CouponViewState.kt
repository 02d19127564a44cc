/*
 * Holds the state of one coupon screen: the coupon, optional detail, local bookmark changes and
 * loading state. Title and tracking values are derived from these.
 */
package coupon

import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.dto.coupon.CouponDetailDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent

data class CouponViewState(
    val id: Int,
    val couponDTO: CouponDTO?,
    val couponDetailDTO: CouponDetailDTO? = null,
    val itemBookmarkChanges: List<BookmarkEvent.ItemEvent> = listOf(),
    val loadingViewState: LoadingViewState = LoadingViewState(),
) {
    /**
     * The detail's coupon wins. couponDTO is used when there is no detail or its coupon is null.
     */
    val resolvedCoupon: CouponDTO? = couponDetailDTO?.coupon ?: couponDTO
    /**
     * Empty when neither source gives a coupon or a title.
     */
    val title: String = resolvedCoupon?.title.orEmpty()
    val trackState: String? = couponDetailDTO?.catalyst?.trackState

    /**
     * The last matching event's isBookmarked wins. If no event matches, or its state is null, the
     * item's own flag is used.
     */
    fun isBookmarked(item: MallItemDTO): Boolean =
        itemBookmarkChanges.lastOrNull { it.itemId == item.id }?.bookmarkViewState?.isBookmarked
            ?: item.isBookmarked
}
