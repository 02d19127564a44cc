/*
 * Turns search-suggestion screen actions into view-state mutations and navigation events, split
 * across the Reactor steps mutate, reduce and processEffect. mutate maps each SuggestAction to an
 * Observable of SearchMutation lists, reading and writing the search-history shared preferences
 * and calling the suggestion web API. reduce folds the state-changing mutations into a copy of
 * ItemSearchViewState, while processEffect passes only Navigate mutations on as navigation events.
 * lastSuggestDate ties them together: mutate emits a new stamp before each request and later
 * compares the state against the stamp it captured.
 */
package app.suggest

import app.common2.RxUtils
import app.itemsearch.viewmodel.ItemSearchViewState
import app.model.content.Controller
import app.prefs2.SharedPreferencesProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.service.webapi.MallItemsWebAPI
import mvi.reactor.Reactor
import navigation.item.SearchSuggestionNavigation

class SearchSuggestStore(
    viewState: ItemSearchViewState,
) : Reactor<SearchSuggestStore.SuggestAction, SearchSuggestStore.SearchMutation, ItemSearchViewState>(viewState) {

    /** 検索候補サジェストやストアサジェストなどの非同期処理 */
    override fun mutate(action: SuggestAction): Observable<List<SearchMutation>> {
        // Each branch emits one list of mutations, except non-blank Suggest, which emits the
        // timestamp list first and then zero or one suggestion list.
        return when (action) {
            is SuggestAction.Suggest -> {
                // Blank input clears the suggestions without a network call and updates
                // lastSuggestDate so that pending responses are dropped.
                if (action.input.isBlank()) {
                    Observable.just(
                        listOf<SearchMutation>(
                            SearchMutation.SetLastSuggestDate(lastSuggestDate = System.currentTimeMillis()),
                            SearchMutation.SetSearchSuggests(searchSuggests = emptyList()),
                        )
                    )
                } else {
                    // The same now is emitted into the state and captured by the flatMap closure;
                    // e.g. input "a" at 1000 then "ab" at 1200 leaves lastSuggestDate at 1200, so
                    // the response for "a" compares 1000 with 1200 and is dropped.
                    val now = System.currentTimeMillis()
                    // concat subscribes to the request only after the timestamp list completes, so
                    // the timestamp mutation is always emitted ahead of any response.
                    Observable.concat(
                        Observable.just(listOf<SearchMutation>(SearchMutation.SetLastSuggestDate(lastSuggestDate = now))),
                        RxUtils.applySchedulers(
                            MallItemsWebAPI().request.searchSuggest(action.input)
                                .flatMap {
                                    // Drop responses that belong to an outdated input
                                    if (currentViewState.lastSuggestDate == now) {
                                        Observable.just(listOf<SearchMutation>(SearchMutation.SetSearchSuggests(searchSuggests = it.queries)))
                                    } else {
                                        Observable.empty()
                                    }
                                }
                                .onErrorResumeNext(SuggestErrorFallback()),
                        )
                    )
                }
            }
            is SuggestAction.Search -> {
                val sharedPreferences = SharedPreferencesProvider.searchHistorySharedPreferences
                // The history write runs when mutate is called, before the returned Observable is
                // subscribed, and the Store branch writes the same way for store picks.
                sharedPreferences.addItemSearchSuggestItem(action.itemSearchSuggestItemDTO)

                Observable.just(
                    listOf<SearchMutation>(
                        SearchMutation.Navigate(
                            navigation = SearchSuggestionNavigation.ShowSearchResults(condition = action.condition)
                        )
                    )
                )
            }
            is SuggestAction.Store -> {
                val sharedPreferences = SharedPreferencesProvider.searchHistorySharedPreferences
                sharedPreferences.addItemSearchSuggestItem(action.itemSearchSuggestItemDTO)

                Observable.just(
                    listOf<SearchMutation>(
                        SearchMutation.Navigate(
                            navigation = SearchSuggestionNavigation.ShowStore(store = action.store)
                        )
                    )
                )
            }
            is SuggestAction.ConfirmRemoveHistory -> {
                // Leaves the stored history untouched and only emits navigation carrying the
                // selected item; the removal itself happens under RemoveHistory.
                Observable.just(
                    listOf<SearchMutation>(
                        SearchMutation.Navigate(
                            navigation = SearchSuggestionNavigation.ShowSuggestions(suggestion = action.itemSearchSuggestItemDTO)
                        )
                    )
                )
            }
            is SuggestAction.RemoveHistory -> {
                val sharedPreferences = SharedPreferencesProvider.searchHistorySharedPreferences
                val updatedSuggestItems = sharedPreferences.removeItemSearchSuggestItem(action.itemSearchSuggestItemDTO)

                // The returned value holds the history after removal, and each remaining item is
                // wrapped with the Controller constructor, so the view state replaces its whole
                // history list at once.
                val histories = updatedSuggestItems.itemSearchSuggestItems.map(::Controller)
                Observable.just(listOf<SearchMutation>(SearchMutation.SetSearchHistories(searchHistories = histories)))
            }
        }
    }

    /**
     * Only Navigate produces an effect; the other mutations change state through reduce and yield
     * no navigation.
     */
    override fun processEffect(effect: SearchMutation): Observable<SearchSuggestionNavigation> {
        return when (effect) {
            is SearchMutation.Navigate -> Observable.just(effect.navigation)
            else -> Observable.empty()
        }
    }

    /**
     * Each mutation returns a copy with one field changed, except Navigate, which returns the
     * state unchanged because its work is done in processEffect.
     */
    override fun reduce(viewState: ItemSearchViewState, mutation: SearchMutation): ItemSearchViewState {
        return when (mutation) {
            is SearchMutation.SetSearchHistories -> {
                val updatedLoaded = viewState
                updatedLoaded.copy(searchHistories = mutation.searchHistories)
            }
            is SearchMutation.SetSearchSuggests -> {
                val updatedLoaded = viewState
                updatedLoaded.copy(searchSuggests = mutation.searchSuggests)
            }
            is SearchMutation.SetLastSuggestDate -> {
                viewState.copy(lastSuggestDate = mutation.lastSuggestDate)
            }
            is SearchMutation.Navigate -> {
                viewState
            }
        }
    }

    /**
     * Turns any Throwable from the suggestion request into an empty completion, so a failed
     * request leaves the current suggestions and the already emitted timestamp as they are, and
     * the returned Observable completes instead of failing.
     */
    class SuggestErrorFallback : Function<Throwable, ObservableSource<List<SearchMutation>>> {
        override fun apply(t: Throwable): ObservableSource<List<SearchMutation>> {
            return Observable.empty()
        }
    }

    /** Viewで起こった検索候補サジェストやストアサジェストなどのイベント */
    sealed class SuggestAction {
        data class Suggest(val input: String) : SuggestAction()
        data class Search(val itemSearchSuggestItemDTO: ItemSearchSuggestItemDTO, var condition: ItemSearchCondition) : SuggestAction()
        data class Store(val itemSearchSuggestItemDTO: ItemSearchSuggestItemDTO, var store: MallStoreDTO) : SuggestAction()
        data class ConfirmRemoveHistory(val itemSearchSuggestItemDTO: ItemSearchSuggestItemDTO) : SuggestAction()
        data class RemoveHistory(val itemSearchSuggestItemDTO: ItemSearchSuggestItemDTO) : SuggestAction()
    }

    /** 検索候補サジェストやストアサジェストなどの状態変化用 */
    sealed class SearchMutation {
        /**
         * Replaces the whole suggestion list; an empty list is how blank input clears it.
         */
        data class SetSearchSuggests(val searchSuggests: List<ItemSearchSuggestItemDTO>) : SearchMutation()
        data class SetSearchHistories(val searchHistories: List<Controller>) : SearchMutation()
        /**
         * Holds milliseconds from System.currentTimeMillis, used here only as a staleness marker
         * for suggestion responses.
         */
        data class SetLastSuggestDate(val lastSuggestDate: Long) : SearchMutation()
        data class Navigate(val navigation: SearchSuggestionNavigation) : SearchMutation()
    }
}
