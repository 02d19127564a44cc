/*
 * Events the reading search screen hands on: a search, an external link, a category page with
 * optional extra parameters, or a history query to remove.
 */
package app.navigation5

import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.dto.presssearch.PressSearchParametersDTO

/** 読みもの検索画面から ReadingNavigationHandler へ渡す遷移イベント。*/
sealed class ReadingNavigationEvent {
    data class ReadingSearchNavigation(val parameters: PressSearchParametersDTO) : ReadingNavigationEvent() {
        /**
         * Lets callers with only a query build the event; the query is wrapped in
         * PressSearchParametersDTO.
         */
        constructor(query: String) : this(PressSearchParametersDTO(query))
    }
    data class ReadingExternalLinkNavigation(val url: String) : ReadingNavigationEvent()
    /**
     * A null parameters map means the category opens with no extra parameters.
     */
    data class ReadingCategoryNavigation(
        val category: ReadingPageMenuDTO.Content,
        val parameters: Map<String, Any>? = null
    ) : ReadingNavigationEvent()
    /** Carries the history query the user asked to remove; starts no screen. */
    data class ReadingSuggestionNavigation(val suggestion: String) : ReadingNavigationEvent()
}
