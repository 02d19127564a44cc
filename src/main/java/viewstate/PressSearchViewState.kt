package viewstate

import app.model.content.SearchQuery
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent

/**
 * The reading search input screen: suggestions for the last input, the saved queries, the bookmark
 * changes seen so far, and when the last suggestion request was sent (0 before any).
 */
data class PressSearchViewState(
    val suggestions: List<SearchQuery> = listOf(),
    val history: List<SearchQuery> = listOf(),
    val changes: List<BookmarkEvent.PressEvent> = listOf(),
    val lastSuggestDate: Long = 0,
)
