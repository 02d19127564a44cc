package viewstate

import app.model.content.SearchQuery
import jp.miratia.dto.readings.CategoriesDTO
import jp.miratia.dto.settings.SettingsDTO
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent

/**
 * The readings tab of the search screen: the saved queries, the popular queries and categories
 * from the settings (null until loaded), the bookmark changes seen so far, and the refresh and
 * progress flags.
 */
data class SearchViewState(
    val searchHistories: List<SearchQuery> = listOf(),
    val popularQueries: SettingsDTO.Miratia.Search.Queries? = null,
    val categories: CategoriesDTO? = null,
    val changes: List<BookmarkEvent.PressEvent> = listOf(),
    val isRefreshLoading: Boolean = false,
    val isRefreshEnabled: Boolean = false,
    val isProgressVisible: Boolean = false,
)
