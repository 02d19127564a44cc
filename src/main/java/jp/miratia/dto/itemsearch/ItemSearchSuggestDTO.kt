/*
 * Wraps the list of suggest query entries for an item search.
 */
package jp.miratia.dto.itemsearch

data class ItemSearchSuggestDTO(
    val queries: List<ItemSearchSuggestItemDTO>
)
