/*
 * Holds one search-results banner decoded with Moshi, where each @Json name maps a snake_case JSON
 * key. Being Serializable lets it go through Java serialization.
 */
package jp.miratia.dto.itemsearch

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.MallSearchItemsConditionDTO

data class MallSearchItemsBannerDTO(
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "image_size_ratio") val imageSizeRatio: Float,
    @Json(name = "search_condition") val searchCondition: MallSearchItemsConditionDTO?,
    @Json(name = "transition_tab_page_key") val transitionTabPageKey: String,
    @Json(name = "catalyst_action_name") val catalystActionName: String
) : Serializable
