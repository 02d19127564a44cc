/*
 * Holds one page of mall stores for infinite scrolling, plus an optional popup-store group and
 * catalyst tracking state.
 */
package jp.miratia.dto.store

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class MallStoresDTO(
    @Json(name = "popup_stores")
    val popupStores: PopupStores?,
    val stores: List<MallStoreDTO>,
    @Json(name = "is_last_page")
    override val isLastPage: Boolean,
    val catalyst: CatalystTrackStateDTO?,
) : InfiniteScrollingDTO {
    /**
     * Only the main stores list counts here, so a page holding only popup stores reports no
     * contents.
     */
    override val hasContents: Boolean
        get() = !(stores.isEmpty())
}
