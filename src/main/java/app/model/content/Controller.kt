package app.model.content

import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO

/**
 * One entry of the search history list, as the history rows bind it.
 */
data class Controller(val dto: ItemSearchSuggestItemDTO)
