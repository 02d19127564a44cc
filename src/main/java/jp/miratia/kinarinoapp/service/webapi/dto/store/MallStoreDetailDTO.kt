/*
 * Holds a store detail response read by Moshi: the store itself, three item groups (popular,
 * featured, new) and an info block. The @Json annotations map snake_case JSON keys onto these
 * properties.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.store

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO

data class MallStoreDetailDTO(
    val store: MallStoreDTO,
    @Json(name = "popular_items")
    val popularItems: ItemWithSortParameter,
    @Json(name = "featured_items")
    val featuredItems: ItemWithSortParameter,
    @Json(name = "new_items")
    val newItems: ItemWithSortParameter,
    val info: Info,
) {

    /**
     * One item group keeps its sort parameter string beside its item list. Unlike the outer
     * classes, this type is Serializable.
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

    data class DistributorItem(
        val title: String,
        val type: String,
        val url: String,
    )
}
