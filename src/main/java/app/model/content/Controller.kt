package app.model.content

import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO

/**
 * One entry of the search history list, as the history rows bind it; some rows read the entry
 * as suggestItem.
 */
data class Controller(val dto: ItemSearchSuggestItemDTO) {
    val suggestItem: ItemSearchSuggestItemDTO get() = dto
}
