package itemfind

import app.model.content.Controller
import jp.miratia.dto.settings.SettingsDTO

/**
 * The item tab of the search screen: the pull-to-refresh and progress flags, the search history
 * shown as tags, and the mall search sections from the settings.
 */
data class ItemFindViewState(
    val refreshEnabled: Boolean = false,
    val refreshLoading: Boolean = false,
    val progressVisible: Boolean = false,
    val searchHistories: List<Controller> = listOf(),
    val mallSearch: SettingsDTO.Search = SettingsDTO.Search(listOf()),
)
