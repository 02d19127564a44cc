/*
 * Drives the bookmark state of one YouTube content item as a reactor: incoming
 * YoutubeBookmarkState actions become lists of Mutation in mutate, reduce folds them into copies
 * of YoutubeContentViewState, and processEffect turns Navigate mutations into navigation events.
 * Loaded fills in the content DTO and bookmark view state, and the later Initial and Reset paths
 * read that DTO from currentViewState. Initial and Reset call the web API to bookmark or
 * unbookmark, post bus events and emit no state mutation on success. Their network failures become
 * a single toast navigation.
 */
package app.pocket.bookmark

import app.common2.RxUtils
import mypocket.MagazineRepository
import app.navigation2.NavigationEvent
import app.youtube.state.YoutubeBookmarkState
import app.youtube.state.YoutubeBookmarkState.ChangeBookmark
import app.youtube.state.YoutubeBookmarkState.Initial
import app.youtube.state.YoutubeBookmarkState.Loaded
import app.youtube.state.YoutubeBookmarkState.Reset
import state.YoutubeContentViewState
import app.pocket.PocketPromotionHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import mvi.reactor.Reactor
import jp.miratia.dto.bookmark.BookmarkDTO
import jp.miratia.dto.pocket.PromotePocketDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.service.eventbus.AddMyPocketContentButtonEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.BookmarkWebAPIUtil
import jp.miratia.kinarinoapp.service.webapi.YoutubeContentsWebAPI
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.CalteFenBottomSheetFragment
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

class BookmarkStore(
    viewState: YoutubeContentViewState,
    private val bookmarkId: Int,
    actionStream: Observable<YoutubeBookmarkState>,
    private val repository: MagazineRepository
) : Reactor<YoutubeBookmarkState, BookmarkStore.Mutation, YoutubeContentViewState>(
    viewState,
    actionStream
) {

    /**
     * Built once per store, and shared by the bookmark and unbookmark calls for bookmarkId.
     */
    private val webApi = YoutubeContentsWebAPI().createRequest()

    /**
     * Only Navigate produces a side effect; the other mutations change state through reduce alone.
     */
    override fun processEffect(mutation: Mutation): Observable<NavigationEvent> = when (mutation) {
        is Mutation.SetDTO -> Observable.empty()
        is Mutation.SetBookmark -> Observable.empty()
        is Mutation.Navigate -> Observable.just(mutation.navigation)
    }

    /**
     * Each branch emits whole lists, so one action can apply several mutations together, as Loaded
     * does with two.
     */
    override fun mutate(action: YoutubeBookmarkState): Observable<List<Mutation>> = when (action) {
        is Loaded -> Observable.just(
            listOf(
                Mutation.SetDTO(action.dto),
                Mutation.SetBookmark(
                    BookmarkViewState(
                        action.isBookmarked,
                        action.bookmarksCount,
                        action.existMyPocket
                    )
                )
            )
        )

        is Initial ->
            RxUtils.applySchedulers(
                webApi.bookmark(bookmarkId)
                    .onErrorResumeNext(FunctionWrapper(BookmarkWebAPIUtil.conflictBookmark()))
                    .map(BookmarkToViewStateMapper)
                    .flatMap {
                        // youtubeContentListItemDTO is only set once a Loaded action has been reduced, so before that
                        // the bus event and promotion check are skipped and the default pair below
                        // is emitted.
                        currentViewState.youtubeContentListItemDTO?.let { dto ->
                            BookmarkEventBusHolder.youtubeContentBus.post(
                                BookmarkEvent.YoutubeContentEvent(dto, it)
                            )
                            // A non-null promotion observable replaces the default pair; the
                            // labelled return leaves only the flatMap lambda, not mutate.
                            PocketPromotionHelper.promotePocketIfNeeded(
                                dto.id, it, repository.isMyPocketRegistered()
                            )?.let { ob -> return@flatMap ob }
                        }
                        // Reached when there is no DTO or no promotion is needed;
                        // PairToEmptyMapper still drops this pair later.
                        Observable.just(Pair(PromotePocketDTO(), it))
                    }
                    .doOnNext {
                        // Reads currentViewState again, so the pocket-addition dispatch is skipped
                        // whenever no DTO has been loaded.
                        currentViewState.youtubeContentListItemDTO?.let { dto ->
                            PocketPromotionHelper.dispatchPocketAddition(
                                it,
                                CalteFenBottomSheetFragment.AddMyPocketContentDTO.YoutubeContent(dto.id, dto.thumbnailUrl)
                            )
                        }
                    }
                    .flatMap(PairToEmptyMapper)
                    .onErrorResumeNext(NetworkErrorToNavigationMapper)
            )

        is Reset -> RxUtils.applySchedulers(webApi.unbookmark(bookmarkId)
            .onErrorResumeNext(FunctionWrapper(BookmarkWebAPIUtil.goneBookmark()))
            .map(UnbookmarkToViewStateMapper)
            .doOnNext {
                // With no loaded DTO, the unbookmark still runs but neither the bus event nor the
                // hide event is posted.
                currentViewState.youtubeContentListItemDTO?.let { dto ->
                    BookmarkEventBusHolder.youtubeContentBus.post(
                        BookmarkEvent.YoutubeContentEvent(dto, it)
                    )
                    // Posted only after a successful unbookmark, or after goneBookmark has
                    // supplied a value in place of the error.
                    AddMyPocketContentButtonEventBusHolder.getBus().post(
                        AddMyPocketContentButtonEventBusHolder.Event.Hide
                    )
                }
            }
            .flatMap(ViewStateToEmptyMapper)
            .onErrorResumeNext(UnbookmarkErrorToNavigationMapper))

        // Only apply bookmark changes that concern this content.
        is ChangeBookmark -> if (action.change.youtubeContentDTO.id == bookmarkId) {
            // The view state arrives ready-made from the change, so no web call is made. For
            // example, with bookmarkId 42, a change for content 42 is applied.
            Observable.just(
                listOf(
                    Mutation.SetBookmark(action.change.bookmarkViewState)
                )
            )
        } else {
            // A change for another content, such as 7 when bookmarkId is 42, emits nothing and
            // leaves state untouched.
            Observable.empty()
        }
    }

    /**
     * Navigate leaves the state as it is; its toast reaches the screen only through processEffect.
     */
    override fun reduce(
        viewState: YoutubeContentViewState,
        mutation: Mutation
    ): YoutubeContentViewState = when (mutation) {
        is Mutation.SetDTO -> viewState.copy(youtubeContentListItemDTO = mutation.dto)
        is Mutation.SetBookmark -> viewState.copy(bookmarkViewState = mutation.viewState)
        is Mutation.Navigate -> viewState
    }

    /**
     * Sealed so that the when expressions in processEffect, mutate and reduce stay exhaustive;
     * adding a subclass requires a branch in each of them.
     */
    sealed class Mutation {
        data class SetDTO(val dto: YoutubeContentListItemDTO) : Mutation()
        data class SetBookmark(val viewState: BookmarkViewState) : Mutation()
        data class Navigate(val navigation: NavigationEvent) : Mutation()
    }

    /**
     * Stateless singleton passed to map on the Initial path.
     */
    private object BookmarkToViewStateMapper : Function<BookmarkDTO, BookmarkViewState> {
        override fun apply(it: BookmarkDTO): BookmarkViewState {
            return BookmarkViewState(it)
        }
    }

    /**
     * Used as the last step on the Initial path, so an error from the request, the handler or the
     * promotion path becomes one toast mutation instead of ending the stream with an error.
     */
    private object NetworkErrorToNavigationMapper : Function<Throwable, ObservableSource<List<Mutation>>> {
        override fun apply(it: Throwable): ObservableSource<List<Mutation>> = Observable.just(
            listOf(
                Mutation.Navigate(
                    NavigationEvent.ShowLongToast(
                        "ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。"
                    )
                )
            )
        )
    }

    // Adapts a Kotlin error handler function to an Rx Function.
    private class FunctionWrapper(private val function: (Throwable) -> ObservableSource<out BookmarkDTO>) :
        Function<Throwable, ObservableSource<out BookmarkDTO>> {
        /**
         * Passes the Throwable straight to the wrapped handler, and whatever source it returns
         * continues the stream.
         */
        override fun apply(t: Throwable): ObservableSource<out BookmarkDTO> = function(t)
    }

    /**
     * Discards the successful result, so a completed bookmark emits no Mutation from this store.
     */
    private object PairToEmptyMapper : Function<Pair<PromotePocketDTO, BookmarkViewState>, ObservableSource<List<Mutation>>> {
        override fun apply(it: Pair<PromotePocketDTO, BookmarkViewState>): ObservableSource<List<Mutation>> = Observable.empty<List<Mutation>>()
    }

    private object UnbookmarkToViewStateMapper : Function<BookmarkDTO, BookmarkViewState> {
        override fun apply(it: BookmarkDTO): BookmarkViewState {
            return BookmarkViewState(it)
        }
    }

    /**
     * Ends the Reset path with no mutation once the bus events have been posted.
     */
    private object ViewStateToEmptyMapper : Function<BookmarkViewState, ObservableSource<List<Mutation>>> {
        override fun apply(it: BookmarkViewState): ObservableSource<List<Mutation>> = Observable.empty<List<Mutation>>()
    }

    /**
     * Mirrors NetworkErrorToNavigationMapper for the Reset path, with the same fixed toast text.
     */
    private object UnbookmarkErrorToNavigationMapper :
        Function<Throwable, ObservableSource<List<Mutation>>> {
        override fun apply(it: Throwable): ObservableSource<List<Mutation>> = Observable.just(
            listOf(
                Mutation.Navigate(
                    NavigationEvent.ShowLongToast(
                        "ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。"
                    )
                )
            )
        )
    }

}
