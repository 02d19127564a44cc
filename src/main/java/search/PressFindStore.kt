/*
 * Drives the press search screen as an action-to-mutation-to-state pipeline. handleAction turns
 * each SearchAction into an Observable of SearchMutation lists, built from stored search history
 * and launch settings or, on Refresh, from a popular-queries web request. reduceState folds each
 * mutation into a copy of SearchViewState, and handleMutation passes only Navigate mutations on as
 * ReadingNavigationEvent values. Refresh reads currentViewState.isRefreshLoading, so its guard
 * works only once SetRefreshLoading(true) has been reduced into the state.
 */
package search

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.common2.applySchedulers
import app.model.content.SearchQuery
import app.navigation5.ReadingNavigationEvent
import app.prefs2.SharedPreferencesProvider
import viewstate.SearchViewState
import jp.miratia.dto.readings.CategoriesDTO
import jp.miratia.dto.settings.SettingsDTO
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.webapi.PressesWebAPI
import mvi.reactor.Reactor

/**
 * The initial view state and the incoming action stream go straight to Reactor unchanged.
 */
internal class PressFindStore(
    viewState: SearchViewState,
    actionStream: Observable<SearchAction>
) : Reactor<PressFindStore.SearchAction, PressFindStore.SearchMutation, SearchViewState>(viewState, actionStream) {

    /**
     * Each of the three Reactor hooks only delegates to a private helper below, which holds the
     * logic.
     */
    override fun mutate(action: SearchAction): Observable<List<SearchMutation>> = handleAction(action)

    override fun processEffect(mutation: SearchMutation): Observable<ReadingNavigationEvent> = handleMutation(mutation)

    override fun reduce(viewState: SearchViewState, mutation: SearchMutation): SearchViewState = reduceState(viewState, mutation)

    sealed class SearchAction {
        object LoadHistories : SearchAction()
        // Carries one press bookmark event, which is appended to the changes already held in the
        // view state.
        data class ChangePressBookmarkState(val change: BookmarkEvent.PressEvent) : SearchAction()
        data class RemoveHistory(val query: String) : SearchAction()
        // Does not remove anything itself; it only leads to a suggestion navigation for the query.
        // Removal happens on RemoveHistory.
        data class ConfirmRemoveHistory(val query: String) : SearchAction()
        object Refresh : SearchAction()
        object Load : SearchAction()
        data class Navigate(val navigation: ReadingNavigationEvent) : SearchAction()
    }

    /**
     * Every mutation except Navigate replaces exactly one view-state field. Navigate leaves the
     * state untouched and is surfaced as an effect instead.
     */
    sealed class SearchMutation {
        data class SetSearchHistories(val searchHistories: List<SearchQuery>) : SearchMutation()
        /**
         * Nullable, because the stored preference value may be absent; the reducer writes null
         * through as is.
         */
        data class SetPopularQueries(val popularQueries: SettingsDTO.Miratia.Search.Queries?) : SearchMutation()
        data class SetCategories(val categories: CategoriesDTO?) : SearchMutation()
        data class SetRefreshLoading(val isRefreshLoading: Boolean) : SearchMutation()
        data class SetPressBookmarkStateChange(val changes: List<BookmarkEvent.PressEvent>) : SearchMutation()
        data class SetRefreshEnabled(val isRefreshEnabled: Boolean) : SearchMutation()
        data class SetProgressVisible(val isProgressVisible: Boolean) : SearchMutation()
        data class Navigate(val navigation: ReadingNavigationEvent) : SearchMutation()
    }

    private fun handleAction(action: SearchAction): Observable<List<SearchMutation>> =
        when (action) {
            // Emits all five mutations as a single list in one emission. Everything is read
            // synchronously from preferences, with no network call. For example, stored history
            // ["a","b"] becomes [SearchQuery("a"), SearchQuery("b")].
            SearchAction.Load -> {
                Observable.just(
                    listOf(
                        SearchMutation.SetRefreshEnabled(true),
                        SearchMutation.SetProgressVisible(false),
                        SearchMutation.SetSearchHistories(
                            SharedPreferencesProvider.searchHistorySharedPreferences.readingsQueries.map { SearchQuery(it) }
                        ),
                        SearchMutation.SetPopularQueries(SharedPreferencesProvider.launchServiceSharedPreferences.pressPopularQueries),
                        SearchMutation.SetCategories(SharedPreferencesProvider.launchServiceSharedPreferences.pressCategories)
                    )
                )
            }
            // Re-reads only the stored history and leaves queries, categories and flags unchanged.
            SearchAction.LoadHistories -> {
                Observable.just(
                    listOf(
                        SearchMutation.SetSearchHistories(
                            SharedPreferencesProvider.searchHistorySharedPreferences.readingsQueries.map { SearchQuery(it) }
                        )
                    )
                )
            }
            SearchAction.Refresh -> {
                // While a refresh is marked as loading, a further Refresh emits nothing, so
                // overlapping requests are not started.
                if (currentViewState.isRefreshLoading) {
                    Observable.empty()
                } else {
                    // concat emits the loading-on list first and subscribes to the web request
                    // only after that completes. Both the success path and the error path emit
                    // SetRefreshLoading(false), so the flag is cleared either way.
                    Observable.concat(
                        Observable.just(listOf(SearchMutation.SetRefreshLoading(true))),
                        PressesWebAPI()
                            .popularQueries()
                            .flatMap(SettingsMapper)
                            .onErrorResumeNext(ErrorMapper)
                            .applySchedulers()
                    )
                }
            }
            is SearchAction.ChangePressBookmarkState -> {
                // Builds a new list rather than mutating the old one. Duplicates are kept: changes
                // [e1] plus e1 gives [e1, e1].
                Observable.just(listOf(SearchMutation.SetPressBookmarkStateChange(currentViewState.changes + action.change)))
            }
            is SearchAction.ConfirmRemoveHistory -> {
                Observable.just(listOf(SearchMutation.Navigate(ReadingNavigationEvent.ReadingSuggestionNavigation(action.query))))
            }
            is SearchAction.RemoveHistory -> {
                // The history shown after removal is read back from the object returned by
                // removeReadingsQuery, not filtered locally.
                Observable.just(
                    listOf(
                        SearchMutation.SetSearchHistories(
                            SharedPreferencesProvider.searchHistorySharedPreferences.removeReadingsQuery(action.query).readingsQueries.map { SearchQuery(it) }
                        )
                    )
                )
            }
            is SearchAction.Navigate -> {
                // Passes the navigation through unchanged, so it reaches handleMutation as an
                // effect.
                Observable.just(listOf(SearchMutation.Navigate(action.navigation)))
            }
        }

    /**
     * Navigate is the only mutation that yields an event; every other mutation maps to an empty
     * Observable.
     */
    private fun handleMutation(mutation: SearchMutation): Observable<ReadingNavigationEvent> =
        when (mutation) {
            is SearchMutation.Navigate -> {
                Observable.just(mutation.navigation)
            }
            else -> {
                Observable.empty()
            }
        }

    /**
     * Each branch copies the state with one field replaced, except Navigate, which returns the
     * same instance.
     */
    private fun reduceState(viewState: SearchViewState, mutation: SearchMutation): SearchViewState =
        when (mutation) {
            is SearchMutation.SetSearchHistories -> {
                viewState.copy(searchHistories = mutation.searchHistories)
            }
            is SearchMutation.SetPopularQueries -> {
                viewState.copy(popularQueries = mutation.popularQueries)
            }
            is SearchMutation.SetCategories -> {
                viewState.copy(categories = mutation.categories)
            }
            is SearchMutation.SetRefreshLoading -> {
                viewState.copy(isRefreshLoading = mutation.isRefreshLoading)
            }
            is SearchMutation.SetPressBookmarkStateChange -> {
                // Replaces the whole list; the accumulation of changes happens in handleAction,
                // not here.
                viewState.copy(changes = mutation.changes)
            }
            is SearchMutation.SetRefreshEnabled -> {
                viewState.copy(isRefreshEnabled = mutation.isRefreshEnabled)
            }
            is SearchMutation.SetProgressVisible -> {
                viewState.copy(isProgressVisible = mutation.isProgressVisible)
            }
            is SearchMutation.Navigate -> {
                viewState
            }
        }

    /**
     * Maps a successful response to one list that clears the loading flag and sets the queries and
     * categories from the response. Histories are re-read from preferences, not taken from the
     * response.
     */
    private object SettingsMapper : Function<SettingsDTO.Miratia.Search, ObservableSource<List<SearchMutation>>> {
        override fun apply(it: SettingsDTO.Miratia.Search): ObservableSource<List<SearchMutation>> =
            Observable.just(
                listOf(
                    SearchMutation.SetRefreshLoading(false),
                    SearchMutation.SetSearchHistories(
                        SharedPreferencesProvider.searchHistorySharedPreferences.readingsQueries.map { SearchQuery(it) }
                    ),
                    SearchMutation.SetPopularQueries(it.queries),
                    SearchMutation.SetCategories(it.categories)
                )
            )
    }

    /**
     * Turns any error from the request or from SettingsMapper into one list, so the stream
     * completes normally instead of failing. It clears the loading flag, which lets a later
     * Refresh run, and emits a navigation carrying a fixed message text.
     */
    private object ErrorMapper : Function<Throwable, ObservableSource<List<SearchMutation>>> {
        override fun apply(it: Throwable): ObservableSource<List<SearchMutation>> =
            Observable.just(
                listOf(
                    SearchMutation.SetRefreshLoading(false),
                    SearchMutation.Navigate(
                        ReadingNavigationEvent.ReadingExternalLinkNavigation("通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
                    )
                )
            )
    }
}
