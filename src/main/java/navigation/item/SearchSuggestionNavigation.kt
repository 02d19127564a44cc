package navigation.item

import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition

/**
 * Item search suggestion events: open a store, open the results for a condition, or hand a
 * suggestion back to the screen to confirm its removal.
 */
sealed class SearchSuggestionNavigation {
    data class ShowStore(val store: MallStoreDTO) : SearchSuggestionNavigation()
    data class ShowSearchResults(val condition: ItemSearchCondition) : SearchSuggestionNavigation()
    data class ShowSuggestions(val suggestion: ItemSearchSuggestItemDTO) : SearchSuggestionNavigation()
}
