/*
 * Turns user requests on the cinema screen into actions. Loading runs in the coroutine scope and
 * reports its progress through the dispatcher, while detail and URL requests go to the navigator
 * as navigation actions. A load always dispatches Loading first and then exactly one of Loaded or
 * Failed, so a store listening on the dispatcher sees them in that order.
 */
package jp.miratia.component.cinema.domain

import action.UrlActionCreator
import common.Dispatcher
import common.Navigator
import jp.miratia.dto.cinema.CinemaListItemDTO
import jp.miratia.dto.core.ResultWrapper
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import repository.CinemaRepository

internal class CinemaActionCreator(private val dispatcher: Dispatcher,
                                   private val scope: CoroutineScope,
                                   private val repository: CinemaRepository,
                                   private val analytics: CinemaAnalytics,
                                   private val navigator: Navigator,
): UrlActionCreator {

    fun load(cinemaId: Int, page: Int) {
        scope.launch {
            dispatcher.dispatch(CinemaAction.Loading)
            val result = repository.fetchCinemaDetail(cinemaId, page)
            when (result) {
                is ResultWrapper.Success -> {
                    // On success the page is tracked before Loaded is dispatched, and the
                    // last-page flag is taken from the fetched result.
                    analytics.trackPage(page)
                    val action = CinemaAction.Loaded(result.value, result.value.isLastPage, page)
                    dispatcher.dispatch(action)
                }
                // The failed request is kept so that it can be retried.
                else -> dispatcher.dispatch(CinemaAction.Failed(cinemaId to page))
            }
        }
    }

    fun openCinemaDetail(dto: CinemaListItemDTO) {
        navigator.navigate(NavigationAction.OpenCinemaDetail(dto))
    }

    fun openUrl(url: String) {
        navigator.navigate(NavigationAction.OpenUrl(url))
    }

    override fun openTrackedUrl(urlString: String, dto: CatalystTrackActionDTO?) {
        // Tracking happens only when a tracking DTO is given, but navigation happens either way.
        dto?.run { analytics.trackAction(this) }
        navigator.navigate(NavigationAction.OpenUrl(urlString))
    }
}
