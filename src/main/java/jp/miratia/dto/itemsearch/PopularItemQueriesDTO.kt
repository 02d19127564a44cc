/*
 * Wraps the JSON array under "popular_item_queries" as a non-null list of entries.
 */
package jp.miratia.dto.itemsearch

import com.squareup.moshi.Json

data class PopularItemQueriesDTO(
    @Json(name = "popular_item_queries") val popularItemQueries: List<PopularQueriesItemDTO>
)
