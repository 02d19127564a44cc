/*
 * One page of mall stores decoded by Moshi, with optional popup stores and a last-page flag for
 * infinite scrolling.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.store

import com.squareup.moshi.Json

import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

/**
 * @param popupStores null allowed
 */
data class MallStoresDTO(
    @Json(name = "popup_stores") val popupStores: PopupStores?,
    val stores: List<MallStoreDTO>,
    @Json(name = "is_last_page") override val isLastPage: Boolean
) : InfiniteScrollingDTO {

    /**
     * Only the regular stores list counts here; popup stores are ignored.
     */
    override val hasContents: Boolean
        get() = stores.isNotEmpty()
}
