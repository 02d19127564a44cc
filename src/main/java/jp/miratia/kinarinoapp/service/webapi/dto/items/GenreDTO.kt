/*
 * Describes one genre as Moshi reads it: title, image URL, search condition, and catalyst
 * parameters whose values may be null.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.items

import com.squareup.moshi.Json
import jp.miratia.dto.itemsearch.MallSearchItemsConditionDTO

data class GenreDTO(
    val title: String,
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "catalyst_parameters")
    val catalystParameters: Map<String, Any?>,
    @Json(name = "search_condition")
    val searchCondition: MallSearchItemsConditionDTO
)
