/*
 * Carries one page of orders and a last-page flag for the infinite-scrolling contract.
 */
package jp.miratia.dto.order

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class OrdersDTO(
    val orders: List<OrderDTO>?,
    @Json(name = "is_last_page") override val isLastPage: Boolean,
    val catalyst: CatalystTrackStateDTO?
) : InfiniteScrollingDTO {

    /**
     * A null orders list is treated as empty, so hasContents is false.
     */
    override val hasContents get() = orders.orEmpty().isNotEmpty()
}
