/*
 * Holds a mall store detail response: the store, three item lists each paired with its sort
 * parameter, social links with distributors, and optional event notices. Moshi reads the
 * snake_case JSON keys through the @Json names.
 */
package jp.miratia.dto.storedetail

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.store.DistributorItem
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.storeletter.StoreLetterDTO

/**
 * Only the nested ItemWithSortParameter implements Serializable; this class, Info and EventNotices
 * do not.
 */
data class MallStoreDetailDTO(
    val store: MallStoreDTO,
    @Json(name = "popular_items")
    val popularItems: ItemWithSortParameter,
    @Json(name = "featured_items")
    val featuredItems: ItemWithSortParameter,
    @Json(name = "new_items")
    val newItems: ItemWithSortParameter,
    val info: Info,
    @Json(name = "event_notices")
    val eventNotices: EventNotices?,
) {
    /**
     * Keeps the sort parameter string next to the items it belongs to.
     */
    data class ItemWithSortParameter(
        @Json(name = "sort_parameter")
        val sortParameter: String,
        val contents: List<MallItemDTO>,
    ) : Serializable

    data class Info(
        @Json(name = "facebook_url")
        val facebookUrl: String,
        @Json(name = "instagram_url")
        val instagramUrl: String,
        val description: String,
        val distributor: List<DistributorItem>,
        @Json(name = "twitter_url")
        val twitterUrl: String,
    )

    /**
     * Declared nullable in the parent, unlike the three item lists.
     */
    data class EventNotices(
        val caption: String,
        val contents: List<StoreLetterDTO>,
    )
}
