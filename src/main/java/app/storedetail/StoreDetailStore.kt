/*
 * Drives a store-detail screen as a reactor: `mutate` turns each action into a list of mutations,
 * `reduce` folds each mutation into a copied view state, and `processEffect` emits navigation
 * events. Content-change events enter through the same action stream as user actions. Loading
 * fetches the detail for `storeId` from the web API, emitting a loading state first and then
 * either the loaded data or an error or not-found outcome. Bookmark actions act on the loaded
 * store, or on `fallbackStore` before the detail arrives.
 */
package app.storedetail

import io.reactivex.rxjava3.core.Observable
import action.StoreDetailAction
import app.bookmark.BookmarkActions
import app.navigation2.NavigationEvent
import rxutil.asObservable
import jp.miratia.component.core.util.ErrorResponseCode
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.storedetail.MallStoreDetailDTO
import jp.miratia.dto.storedetail.MallStoreNotFoundDTO
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import jp.miratia.kinarinoapp.service.webapi.MallStoresWebAPI
import jp.miratia.kinarinoapp.service.webapi.WebAPIClient
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import mvi.reactor.Reactor
import retrofit2.HttpException
import viewstate.StoreDetailViewState

/**
 * Each `changeStream` event is wrapped as a `ContentChange` action and merged into the action
 * stream, so outside events pass through `mutate` and `reduce` like user actions.
 */
class StoreDetailStore(
        viewState: StoreDetailViewState,
        private val storeId: Int,
        private val fallbackStore: MallStoreDTO?,
        changeStream: Observable<Change>,
        actionStream: Observable<StoreDetailAction>
) : Reactor<StoreDetailAction, StoreDetailStore.Mutation, StoreDetailViewState>(
        viewState = viewState,
        actionStream = actionStream.mergeWith(changeStream.map { StoreDetailAction.ContentChange(it) })
) {
    // Each store instance builds its own API proxy from the shared Retrofit client.
    private val webApi: MallStoresWebAPI = WebAPIClient.retrofit.create(MallStoresWebAPI::class.java)

    // Events from outside this screen that are recorded in the view state's changes list; bookmark
    // item events are the only kind declared.
    sealed class Change {
        data class BookmarkItemChange(val item: BookmarkEvent.ItemEvent) : Change() {
            override fun toString(): String = "BookmarkItem(item=$item)"
        }
    }

    // `reduce` applies the mutations of each emitted list in order; `NavigateMutation` leaves
    // state unchanged and is only turned into an effect by `processEffect`.
    sealed class Mutation {
        data class SetLoadedMutation(val loaded: Boolean) : Mutation() {
            override fun toString(): String = "SetLoaded(isLoaded=$loaded)"
        }
        data class SetLoadingMutation(val viewState: LoadingViewState) : Mutation() {
            override fun toString(): String = "SetLoading(viewState=$viewState)"
        }
        data class SetBookmarkMutation(val viewState: BookmarkViewState) : Mutation() {
            override fun toString(): String = "SetBookmark(viewState=$viewState)"
        }
        data class NavigateMutation(val navigation: NavigationEvent) : Mutation() {
            override fun toString(): String = "Navigate(navigation=$navigation)"
        }
        data class SetDtoMutation(val dto: MallStoreDetailDTO) : Mutation() {
            override fun toString(): String = "SetDTO(dto=$dto)"
        }

        data class SetContentChangesMutation(val changes: List<Change>) : Mutation() {
            override fun toString(): String = "SetContentChanges(changes=$changes)"
        }
    }

    // The loaded detail's store takes precedence over the one passed in.
    fun currentStore(): MallStoreDTO? =
            currentViewState.dto?.store ?: fallbackStore

    // Every branch returns a stream of mutation lists, and an empty stream means the action is
    // ignored.
    override fun mutate(action: StoreDetailAction): Observable<List<Mutation>> {
        return when (action) {
            is StoreDetailAction.Load -> {
                // A `Load` while a request is running or after success emits nothing, so repeated
                // `Load` actions do not refetch; `Retry` calls `loadDetail` without this guard.
                if (currentViewState.isLoading || currentViewState.isLoaded) {
                    Observable.empty()
                } else {
                    loadDetail()
                }
            }
            is StoreDetailAction.Retry -> loadDetail()
            is StoreDetailAction.Navigate -> Observable.just(listOf<Mutation>(Mutation.NavigateMutation(action.navigation)))
            is StoreDetailAction.BookmarkStore -> currentStore()?.let { store ->
                BookmarkActions.bookmarkStore(store)
                        .onErrorResumeNext { _ ->
                            Observable.just(listOf<Mutation>(
                                    Mutation.NavigateMutation(NavigationEvent.ShowLongToast("ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。"))
                            ))
                        }
                        .asObservable()
            } ?: Observable.empty()
            is StoreDetailAction.UnbookmarkStore -> currentStore()?.let { store ->
                BookmarkActions.unbookmarkStore(store)
                        .onErrorResumeNext { _ ->
                            Observable.just(listOf<Mutation>(
                                    Mutation.NavigateMutation(NavigationEvent.ShowLongToast("ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。"))
                            ))
                        }
                        .asObservable()
            } ?: Observable.empty()
            is StoreDetailAction.BookmarkItem -> if (action.bookmark.storeDTO.id == storeId) {
                // Only bookmark events whose store id equals `storeId` update this screen; events
                // for other stores fall to the empty branch.
                Observable.just(listOf<Mutation>(Mutation.SetBookmarkMutation(action.bookmark.bookmarkViewState)))
            } else {
                Observable.empty()
            }
            is StoreDetailAction.ContentChange -> {
                // The change is appended to a copy of the current list, so the previous state's
                // list is not modified; nothing here ever removes entries, so the list grows by
                // one per change.
                val list = currentViewState.changes.toMutableList()
                list.add(action.change)
                Observable.just(listOf<Mutation>(Mutation.SetContentChangesMutation(list)))
            }
        }
    }

    // Emits the loading mutation, then the outcome of the request. On success the four mutations
    // are reduced in order, leaving `isLoaded` true, loading cleared, bookmark state built from
    // `response.store` and the DTO set. After that, `currentStore` returns the loaded store.
    private fun loadDetail(): Observable<List<Mutation>> {
        // This state (`true`, `false`) is set while the request runs. The generic failure path
        // sets (`false`, `true`), and both success and not-found set (`false`, `false`).
        val loading = Observable.just(listOf<Mutation>(Mutation.SetLoadingMutation(LoadingViewState(true, false))))
        // `flatMap` wraps the single response into one list, so all four mutations arrive together
        // in one emission.
        val loaded = webApi.store(storeId)
                .flatMap { response: MallStoreDetailDTO ->
                    Observable.just(listOf<Mutation>(
                            Mutation.SetLoadedMutation(true),
                            Mutation.SetLoadingMutation(LoadingViewState(false, false)),
                            Mutation.SetBookmarkMutation(BookmarkViewState(response.store)),
                            Mutation.SetDtoMutation(response)
                    ))
                }
                .onErrorResumeNext { t ->
                    // A 404 with a not-found body navigates away; any other error shows the error state.
                    val err = if (
                            t is HttpException &&
                            t.code() == ErrorResponseCode.NotFound.code
                    ) {
                        // If the 404 has no body, or the body parses to null or fails to parse,
                        // err stays null and the generic error state below is used instead of
                        // navigating.
                        runCatching {
                            // A null response or error body yields null here, which sends the 404
                            // to the generic error state.
                            val body = t.response()?.errorBody()?.string()
                            body?.let {
                                val moshi = MoshiHolder.moshi
                                moshi.adapter<MallStoreNotFoundDTO>(MallStoreNotFoundDTO::class.java).fromJson(it)
                            }
                        }.getOrNull()
                    } else {
                        null
                    }
                    // On not-found, loading is cleared before navigating and `isLoaded` stays
                    // false, so a later `Load` would fetch again.
                    if (err != null) {
                        Observable.just(listOf<Mutation>(
                                Mutation.SetLoadingMutation(LoadingViewState(false, false)),
                                Mutation.NavigateMutation(NavigationEvent.NotFoundStore(err))
                        ))
                    } else {
                        // `isLoaded` is left unchanged, so after a failure either `Load` or
                        // `Retry` can start a new request.
                        Observable.just(listOf<Mutation>(Mutation.SetLoadingMutation(LoadingViewState(false, true))))
                    }
                }
        // `concat` subscribes to the request only after the loading emission completes, so the
        // loading state is always reduced before any result.
        return Observable.concat(loading, loaded.asObservable())
    }

    // Only `NavigateMutation` produces an effect; every other mutation yields an empty stream.
    override fun processEffect(mutation: Mutation): Observable<NavigationEvent> {
        return if (mutation is Mutation.NavigateMutation) {
            Observable.just(mutation.navigation)
        } else {
            Observable.empty()
        }
    }

    // Each branch returns a copy with one field replaced, or the same state for navigation, so
    // earlier states stay unchanged.
    override fun reduce(viewState: StoreDetailViewState, mutation: Mutation): StoreDetailViewState {
        return when (mutation) {
            is Mutation.SetLoadedMutation -> viewState.copy(isLoaded = mutation.loaded)
            is Mutation.SetLoadingMutation -> viewState.copy(loadingViewState = mutation.viewState)
            is Mutation.SetDtoMutation -> viewState.copy(dto = mutation.dto)
            is Mutation.SetBookmarkMutation -> viewState.copy(bookmarkViewState = mutation.viewState)
            is Mutation.NavigateMutation -> viewState
            is Mutation.SetContentChangesMutation -> viewState.copy(changes = mutation.changes)
        }
    }
}
