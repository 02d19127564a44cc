/*
 * Drives the item search screen as a reactor: mutate turns each SearchAction into a stream of
 * SearchMutation lists, reduce applies each mutation to a copy of ItemFindViewState, and
 * processEffect forwards only Navigate mutations as navigation events. Search history is kept in
 * shared preferences, so most actions read or write it before emitting. LoadPopular reads
 * currentViewState both to guard against overlapping loads and to rebuild the mall search
 * sections.
 */
package search

import io.reactivex.rxjava3.core.Observable
import app.common2.RxUtils
import app.model.content.Controller
import app.navigation5.NavigationEvent
import app.prefs2.SharedPreferencesProvider
import itemfind.ItemFindViewState
import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO
import jp.miratia.dto.settings.SettingsDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.service.webapi.MallWebAPI
import mvi.reactor.Reactor

class SearchStore(
	viewState: ItemFindViewState,
	actionStream: Observable<SearchAction>
) : Reactor<SearchStore.SearchAction, SearchStore.SearchMutation, ItemFindViewState>(viewState, actionStream) {
	/**
	 * Every branch emits lists, so several mutations from one action travel together; all branches
	 * except LoadPopular emit a single list.
	 */
	override fun mutate(action: SearchAction): Observable<List<SearchMutation>> =
		when (action) {
			is SearchAction.RemoveHistory ->
				SharedPreferencesProvider.searchHistorySharedPreferences
					.removeItemSearchSuggestItem(action.itemSearchSuggestItemDTO)
					.itemSearchSuggestItems
					.map(::Controller)
					.let { Observable.just(listOf(SearchMutation.SetSearchHistories(it))) }
			is SearchAction.Store -> {
				// The history write runs when mutate is called, before the Observable is built,
				// not when the stream is subscribed.
				SharedPreferencesProvider.searchHistorySharedPreferences
					.addItemSearchSuggestItem(action.itemSearchSuggestItemDTO)

				// Store changes no view state; the store navigation reaches the screen only
				// through processEffect.
				Observable.just(
					listOf(
						SearchMutation.Navigate(
							NavigationEvent.StoreNavigation(
								store = action.store
							)
						)
					)
				)
			}
			SearchAction.Refresh ->
				SharedPreferencesProvider.searchHistorySharedPreferences
					.itemSearchSuggestItems
					.map { Controller(it) }
					.let { Observable.just(listOf(SearchMutation.SetSearchHistories(it))) }
			SearchAction.LoadPopular -> {
				// While the progress or refresh indicator is visible, LoadPopular emits nothing, so no
				// request starts and no mutation is applied.
				if (currentViewState.progressVisible || currentViewState.refreshLoading) {
					Observable.empty()
				} else {
					// Every Keyword section is rebuilt with the popular queries as contents,
					// keeping its title, type and displayTabs, and every other section is kept
					// unchanged; for example, sections [Keyword, X] become [Keyword with new
					// contents, X].
					val popularRequestStream = MallWebAPI().popularItemQueries2()
						.flatMap { dto ->
							val sections = currentViewState.mallSearch.sections.map { section ->
								when (section) {
									is SettingsDTO.SearchSection.Keyword -> {
										SettingsDTO.SearchSection.Keyword(
											title = section.title,
											type = section.type,
											displayTabs = section.displayTabs,
											contents = dto.popularItemQueries
										)
									}
									else -> {
										section
									}
								}
							}

							// Both the sections and the copied mall search come from
							// currentViewState when the response arrives, and history is reread so
							// a successful load refreshes it too.
							SharedPreferencesProvider.searchHistorySharedPreferences
								.itemSearchSuggestItems
								.map { Controller(it) }
								.let {
									Observable.just(
										listOf(
											SearchMutation.SetRefreshLoading(false),
											SearchMutation.SetSearchHistories(it),
											SearchMutation.SetMallSearch(
												mallSearch = currentViewState.mallSearch.copy(sections = sections)
											)
										)
									)
								}
						}
						// On failure, stop the refresh indicator and show a connection error message
						.onErrorResumeNext {
							// The failure is replaced by a normal emission, so this stream
							// completes without an error.
							Observable.just(
								listOf(
									SearchMutation.SetRefreshLoading(false),
									SearchMutation.Navigate(
										navigation = NavigationEvent.ExternalLinkNavigation(
											"\u901a\u4fe1\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\n\u901a\u4fe1\u72b6\u614b\u306e\u826f\u3044\u5834\u6240\u3067\u518d\u5ea6\u304a\u8a66\u3057\u304f\u3060\u3055\u3044\u3002"
										)
									)
								)
							)
						}

					// concat emits SetRefreshLoading(true) before the request stream is
					// subscribed, and both request outcomes end with SetRefreshLoading(false),
					// which clears the guard above.
					Observable.concat(
						Observable.just(listOf(SearchMutation.SetRefreshLoading(true))),
						RxUtils.applySchedulers(popularRequestStream)
					)
				}
			}
			is SearchAction.ConfirmRemoveHistory -> Observable.just(
				listOf(
					SearchMutation.Navigate(
						navigation = NavigationEvent.ItemSearchNavigation(
							query = action.itemSearchSuggestItemDTO
						)
					)
				)
			)
			// Initialize reads the mall search from the launch service preferences; LoadPopular
			// later merges popular queries into that value.
			SearchAction.Initialize -> Observable.just(
				listOf(
					SearchMutation.SetRefreshEnabled(true),
					SearchMutation.SetProgressVisible(false),
					SharedPreferencesProvider.searchHistorySharedPreferences
						.itemSearchSuggestItems
						.map { Controller(it) }
						.let { SearchMutation.SetSearchHistories(it) },
					SharedPreferencesProvider.launchServiceSharedPreferences
						.search
						.let { SearchMutation.SetMallSearch(it) }
				)
			)
		}

	override fun processEffect(mutation: SearchMutation): Observable<NavigationEvent> =
		when (mutation) {
			is SearchMutation.Navigate -> Observable.just(mutation.navigation)
			else -> Observable.empty()
		}

	/**
	 * Each mutation replaces exactly one field through copy; Navigate leaves the state unchanged
	 * because it acts only through processEffect.
	 */
	override fun reduce(viewState: ItemFindViewState, mutation: SearchMutation): ItemFindViewState =
		when (mutation) {
			is SearchMutation.SetRefreshEnabled -> viewState.copy(refreshEnabled = mutation.isRefreshEnabled)
			is SearchMutation.SetRefreshLoading -> viewState.copy(refreshLoading = mutation.isRefreshLoading)
			is SearchMutation.SetProgressVisible -> viewState.copy(progressVisible = mutation.isProgressVisible)
			is SearchMutation.SetSearchHistories -> viewState.copy(searchHistories = mutation.searchHistories)
			is SearchMutation.SetMallSearch -> viewState.copy(mallSearch = mutation.mallSearch)
			is SearchMutation.Navigate -> viewState
		}

	sealed class SearchAction {
		object Initialize : SearchAction()
		object LoadPopular : SearchAction()
		object Refresh : SearchAction()
		data class RemoveHistory(val itemSearchSuggestItemDTO: ItemSearchSuggestItemDTO) : SearchAction()
		data class ConfirmRemoveHistory(val itemSearchSuggestItemDTO: ItemSearchSuggestItemDTO) : SearchAction()
		data class Store(val itemSearchSuggestItemDTO: ItemSearchSuggestItemDTO, val store: MallStoreDTO) :
			SearchAction()
	}

	sealed class SearchMutation {
		data class SetRefreshEnabled(val isRefreshEnabled: Boolean) : SearchMutation()
		data class SetRefreshLoading(val isRefreshLoading: Boolean) : SearchMutation()
		data class SetProgressVisible(val isProgressVisible: Boolean) : SearchMutation()
		data class SetSearchHistories(val searchHistories: List<Controller>) : SearchMutation()
		data class SetMallSearch(val mallSearch: SettingsDTO.Search) : SearchMutation()
		data class Navigate(val navigation: NavigationEvent) : SearchMutation()
	}
}
