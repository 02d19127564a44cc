/*
 * Immutable snapshot of search screen data: suggestions, mall search settings, history controllers
 * and a Long last-suggest value, all empty or 0 by default.
 */
package app.itemsearch.viewmodel

import app.model.content.Controller
import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO
import jp.miratia.dto.settings.SettingsDTO

data class ItemSearchViewState(
    val searchSuggests: List<ItemSearchSuggestItemDTO> = listOf(),
    val mallSearch : SettingsDTO.Search = SettingsDTO.Search(listOf()),
    val searchHistories: List<Controller> = listOf(),
    val lastSuggestDate: Long = 0,
)
