package app.itemsearch.viewmodel

import jp.miratia.dto.settings.SettingsDTO

/**
 * The defaults form the empty starting state: no suggests, histories or mall entries, and
 * lastSuggestDate 0.
 */
data class ItemSearchViewState(
    val searchSuggests: List<String> = listOf(),
    val mallSearch : SettingsDTO.Search = SettingsDTO.Search(listOf()),
    val searchHistories: List<String> = listOf(),
    val lastSuggestDate: Long = 0,
)
