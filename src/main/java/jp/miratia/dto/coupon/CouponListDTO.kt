/*
 * Holds one page of coupons for an infinite-scrolling list, with isLastPage read from
 * is_last_page.
 */
package jp.miratia.dto.coupon

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class CouponListDTO(
    val coupons: List<CouponDTOWithCatalyst>,
    val catalyst: CatalystTrackStateDTO,
    @Json(name = "is_last_page") override val isLastPage: Boolean,
) : InfiniteScrollingDTO {
    /**
     * Always true, even when coupons is empty.
     */
    override val hasContents: Boolean
        get() = true
}
