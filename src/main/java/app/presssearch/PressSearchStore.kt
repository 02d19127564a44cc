/*
 * Drives the press search screen as a Reactor. mutate turns each PressSearchAction into a list of
 * PressSearchMutation, reduce folds each mutation into a copied PressSearchViewState, and
 * processEffect turns Navigate mutations into Navigation events. Search history is stored in
 * searchHistoryPrefs and read back after every change. Suggest and bookmark handling read
 * currentViewState, so they depend on earlier mutations having been reduced. A suggest response is
 * kept only while its timestamp is still the latest, and bookmark events pile up on the stored
 * list.
 */
package app.presssearch

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import app.common2.RxUtils.applySchedulers
import app.model.content.SearchQuery
import app.navigation13.Navigation
import app.prefs2.SearchHistorySharedPreferences
import app.presssearch.PressSearchStore.PressSearchAction
import app.presssearch.PressSearchStore.PressSearchAction.ChangePressBookmarkState
import app.presssearch.PressSearchStore.PressSearchAction.ClearHistoryAction
import app.presssearch.PressSearchStore.PressSearchAction.ConfirmRemoveHistory
import app.presssearch.PressSearchStore.PressSearchAction.RemoveHistory
import app.presssearch.PressSearchStore.PressSearchAction.Search
import app.presssearch.PressSearchStore.PressSearchAction.Suggest
import app.presssearch.PressSearchStore.PressSearchMutation
import app.presssearch.PressSearchStore.PressSearchMutation.Navigate
import app.presssearch.PressSearchStore.PressSearchMutation.SetLastSuggestDate
import app.presssearch.PressSearchStore.PressSearchMutation.SetPressBookmarkStateChange
import app.presssearch.PressSearchStore.PressSearchMutation.SetSearchHistories
import app.presssearch.PressSearchStore.PressSearchMutation.SetSearchSuggests
import viewstate.PressSearchViewState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.webapi.PressesWebAPI
import mvi.reactor.Reactor

class PressSearchStore(
    viewState: PressSearchViewState,
    private val searchHistoryPrefs: SearchHistorySharedPreferences,
    actionStream: Observable<PressSearchAction>
) : Reactor<PressSearchAction, PressSearchMutation, PressSearchViewState>(viewState, actionStream) {

    /**
     * Intents sent by the view through actionStream; actionToEffects handles each one.
     */
    sealed class PressSearchAction {

        // 予測検索
        data class Suggest(
            val input: String
        ) : PressSearchAction()

        // 履歴クリア
        object ClearHistoryAction : PressSearchAction()

        // 履歴削除
        data class RemoveHistory(
            val query: String
        ) : PressSearchAction()

        // 履歴削除確認
        data class ConfirmRemoveHistory(
            val query: String
        ) : PressSearchAction()

        // 検索
        data class Search(
            val query: String,
            val isStartActivity: Boolean
        ) : PressSearchAction()

        // ブックマーク変更
        data class ChangePressBookmarkState(
            val change: BookmarkEvent.PressEvent
        ) : PressSearchAction()

    }

    /**
     * State changes produced by actionToEffects. Every type except Navigate changes the view
     * state; Navigate only reaches the view through processEffect.
     */
    sealed class PressSearchMutation {

        data class SetSearchSuggests(val searchSuggests: List<SearchQuery>) :
            PressSearchMutation()

        data class SetSearchHistories(val searchHistories: List<SearchQuery>) :
            PressSearchMutation()

        data class SetPressBookmarkStateChange(val changes: List<BookmarkEvent.PressEvent>) :
            PressSearchMutation()

        data class SetLastSuggestDate(
            val lastSuggestDate: Long
        ) : PressSearchMutation()

        data class Navigate(val navigation: Navigation) :
            PressSearchMutation()

    }

    /**
     * The three overrides below only delegate to the private functions of matching purpose.
     */
    override fun mutate(action: PressSearchAction): Observable<List<PressSearchMutation>> {
        return actionToEffects(action)
    }

    override fun processEffect(mutation: PressSearchMutation): Observable<Navigation> {
        return mutationToEffects(mutation)
    }

    override fun reduce(
        viewState: PressSearchViewState,
        mutation: PressSearchMutation
    ): PressSearchViewState {
        return reduceViewState(viewState, mutation)
    }

    private fun actionToEffects(action: PressSearchAction): Observable<List<PressSearchMutation>> {
        return when (action) {

            is Suggest -> {
                // Input that is empty or only whitespace clears the suggestions without calling
                // the web API.
                if (action.input.isBlank()) {
                    Observable.just<List<PressSearchMutation>>(
                        listOf(SetSearchSuggests(emptyList()))
                    )
                } else {
                    // Timestamp that tags this request. Example: "a" is typed at 1000 ms and "ab"
                    // at 1050 ms, so lastSuggestDate becomes 1050. If the reply for "a" arrives
                    // after that, 1050 != 1000 and the reply is dropped.
                    val now = System.currentTimeMillis()
                    val setLastSuggestDate = Observable.just(
                        listOf<PressSearchMutation>(
                            SetLastSuggestDate(now)
                        )
                    )
                    // A failed request completes with no mutation, through EmptyOnErrorFunction,
                    // instead of ending the stream with an error. The suggestions already shown
                    // stay as they are.
                    val suggests = PressesWebAPI().searchSuggest(action.input)
                        .flatMap {
                            // 最新の入力に対する結果のみ反映
                            if (currentViewState.lastSuggestDate == now) {
                                // Each returned entry becomes a SearchQuery built from its query
                                // and title.
                                val suggests = it.queries.map { SearchQuery(it.query, it.title) }
                                Observable.just<List<PressSearchMutation>>(
                                    listOf(SetSearchSuggests(suggests))
                                )
                            } else {
                                Observable.empty()
                            }
                        }
                        .onErrorResumeNext(EmptyOnErrorFunction)
                    // concat subscribes to the request only after the SetLastSuggestDate list has
                    // been emitted, so the new stamp always goes out before any reply from this
                    // request.
                    Observable.concat(
                        setLastSuggestDate,
                        applySchedulers(suggests)
                    )
                }
            }

            is ClearHistoryAction -> {
                // 履歴を再読み込み
                val histories = searchHistoryPrefs.readingsQueries.map { SearchQuery(it) }
                // Reads the stored queries as they are now and replaces the history in view state
                // with them.
                Observable.just<List<PressSearchMutation>>(
                    listOf(SetSearchHistories(histories))
                )
            }

            is RemoveHistory -> {
                // 履歴削除
                val histories = searchHistoryPrefs.removeReadingsQuery(action.query).readingsQueries.map { SearchQuery(it) }
                // The history is read back after removal, so the view gets the list exactly as
                // stored.
                Observable.just<List<PressSearchMutation>>(
                    listOf(SetSearchHistories(histories))
                )
            }

            is ConfirmRemoveHistory -> {
                // 履歴削除ダイアログ表示
                Observable.just(
                    listOf(Navigate(Navigation.ConfirmRemoveHistory(action.query)))
                )
            }

            is Search -> {
                // 検索履歴追加
                val histories = searchHistoryPrefs.addReadingsQuery(action.query).readingsQueries.map { SearchQuery(it) }
                // The query is added to the stored history first, so the list read back already
                // contains it.
                val setSearchHistories = SetSearchHistories(histories)
                // isStartActivity decides whether the search opens as an activity or as a
                // fragment.
                val navigation = if (action.isStartActivity) {
                    // 検索実行(Activity)
                    Navigation.SearchActivity(action.query)
                } else {
                    // 検索実行(Fragment)
                    Navigation.SearchFragment(action.query)
                }
                // Both mutations go out in one list, history first, so the history is updated
                // together with the navigation.
                Observable.just<List<PressSearchMutation>>(
                    listOf(setSearchHistories, Navigate(navigation))
                )
            }

            is ChangePressBookmarkState -> {
                // 個別のブックマーク状態を更新
                val list = currentViewState.changes.toMutableList()
                // Appends to a copy of the changes already in state, so the list grows with each
                // event, repeats included. Example: state holds [e1], event e2 arrives, and
                // SetPressBookmarkStateChange carries [e1, e2].
                list.add(action.change)
                Observable.just<List<PressSearchMutation>>(
                    listOf(SetPressBookmarkStateChange(list))
                )
            }

        }
    }

    /**
     * Only Navigate mutations produce an effect; every other mutation gives an empty stream.
     */
    private fun mutationToEffects(mutation: PressSearchMutation): Observable<Navigation> {
        return when (mutation) {
            is Navigate -> Observable.just(mutation.navigation)
            else -> Observable.empty()
        }
    }

    private fun reduceViewState(
        viewState: PressSearchViewState,
        mutation: PressSearchMutation
    ): PressSearchViewState {
        // Navigate keeps the state unchanged, so navigation is never stored in the view state.
        return when (mutation) {
            is SetSearchSuggests -> viewState.copy(suggestions = mutation.searchSuggests)
            is SetSearchHistories -> viewState.copy(history = mutation.searchHistories)
            is SetPressBookmarkStateChange -> viewState.copy(changes = mutation.changes)
            is SetLastSuggestDate -> viewState.copy(lastSuggestDate = mutation.lastSuggestDate)
            is Navigate -> viewState
        }
    }

    /**
     * Used as the fallback for onErrorResumeNext: any Throwable from the suggest request becomes
     * an empty Observable, so no mutation is emitted.
     */
    private object EmptyOnErrorFunction : io.reactivex.rxjava3.functions.Function<Throwable, ObservableSource<List<PressSearchMutation>>> {
        fun emptyOnError(it: Throwable): ObservableSource<List<PressSearchMutation>> = Observable.empty()

        override fun apply(t: Throwable): ObservableSource<List<PressSearchMutation>> = emptyOnError(t)
    }

}
