/*
 * Holds the suggested search queries for item search as a list.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.itemsearch

data class ItemSearchSuggestDTO(
    val queries: List<ItemSearchSuggestItemDTO>
)
