/*
 * Turns bookmark actions for one movie content id into view-state mutations and navigation effects
 * through the Reactor pipeline. A loaded action stores the DTO and its bookmark view state. Two
 * other actions call the bookmark and unbookmark web API, broadcast the result on event buses and
 * promote or hide pocket UI, yet emit no mutation on success. A change action updates the bookmark
 * state only when its id matches. Network failures become a Navigate mutation, which reduce
 * ignores and processEffect turns into a navigation destination.
 */
package app.moviecontent

import app.moviecontent.bookmark.BookmarkState
import app.navigation3.DeepLinkDestination
import app.pocket.PocketPromotionHelper
import mypocket.MagazineRepository
import app.common2.applySchedulers
import app.viewstate.MovieContentViewState
import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.pocket.PromotePocketDTO
import jp.miratia.kinarinoapp.service.eventbus.AddMyPocketContentButtonEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.BookmarkWebAPIUtil
import jp.miratia.kinarinoapp.service.webapi.MovieContentsWebAPI
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.CalteFenBottomSheetFragment
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import mvi.reactor.Reactor

class MovieContentActionProcessor(
    viewState: MovieContentViewState,
    private val contentId: Int,
    actionStream: Observable<BookmarkState>,
    private val repository: MagazineRepository,
) : Reactor<BookmarkState, MovieContentActionProcessor.Mutation, MovieContentViewState>(viewState, actionStream) {

    /**
     * Mutations are emitted as lists so OnLoaded can emit SetDTO and SetBookmark together.
     */
    sealed class Mutation {
        data class SetDTO(val dto: MovieContentListItemDTO) : Mutation()
        data class SetBookmark(val viewState: BookmarkViewState) : Mutation()
        data class Navigate(val navigation: DeepLinkDestination) : Mutation()
    }

    /**
     * Built once per processor and shared by the bookmark and unbookmark requests.
     */
    private val movieContentsApi = MovieContentsWebAPI().createRequest()

    override fun mutate(action: BookmarkState): Observable<List<Mutation>> {
        return when (action) {
            is BookmarkState.OnLoaded -> {
                Observable.just(listOf(
                    Mutation.SetDTO(action.dto),
                    Mutation.SetBookmark(
                        BookmarkViewState(
                            action.isBookmarked,
                            action.bookmarksCount,
                            action.existMyPocket
                        )
                    )
                ))
            }
            is BookmarkState.Idle -> {
                // The conflict handler gets the first chance to turn a bookmark request error into
                // a response, and any error still left reaches the network-error branch below.
                val createRex = BookmarkWebAPIUtil.conflictBookmark()
                movieContentsApi.bookmark(contentId)
                    .onErrorResumeNext { createRex.invoke(it) }
                    .map {
                        // Bookmark状態のViewを生成
                        BookmarkViewState(it)
                    }
                    .flatMap { bookmarkViewState ->
                        // update dto
                        val dto = currentViewState.dto
                        // currentViewState is read when the response arrives, so if no OnLoaded
                        // has set a DTO yet, no event is posted and no promotion is attempted.
                        if (dto != null) {
                            BookmarkEventBusHolder.movieContentBus.post(BookmarkEvent.MovieContentEvent(dto, bookmarkViewState))
                            // A non-null promotion stream replaces the default, and otherwise a
                            // default PromotePocketDTO is paired with the new state.
                            PocketPromotionHelper.promotePocketIfNeeded(dto.id, bookmarkViewState, repository.isMyPocketRegistered())?.let {
                                return@flatMap it
                            }
                        }
                        Observable.just(Pair(PromotePocketDTO(), bookmarkViewState))
                    }
                    .doOnNext {
                        // Runs for each pair, including the default one, so the pocket addition
                        // dispatch receives whatever PromotePocketDTO the previous step chose.
                        val dto = currentViewState.dto
                        if (dto != null) {
                            val addMyPocketContentDto = CalteFenBottomSheetFragment.AddMyPocketContentDTO.MovieContent(dto.id, dto.imageUrl)
                            PocketPromotionHelper.dispatchPocketAddition(it, addMyPocketContentDto)
                        }
                    }
                    .flatMap {
                        // Success emits no mutation, so the bookmark view state held here changes
                        // only through OnLoaded or ChangeBookmarkState.
                        Observable.empty<List<Mutation>>()
                    }
                    .onErrorResumeNext {
                        // Errors from the request, the handlers or the steps above end the stream
                        // with this single Navigate mutation.
                        Observable.just(
                            listOf(Mutation.Navigate(DeepLinkDestination.NetworkError("ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。")))
                        )
                    }
                    .applySchedulers()
            }
            is BookmarkState.Loading -> {
                // Mirrors the bookmark branch with the gone handler and the unbookmark request,
                // but has no promotion step.
                val goneRex = BookmarkWebAPIUtil.goneBookmark()
                movieContentsApi.unbookmark(contentId)
                    .onErrorResumeNext { goneRex.invoke(it) }
                    .map {
                        // UnBookmark状態のViewを生成
                        BookmarkViewState(it)
                    }
                    .doOnNext {
                        val dto = currentViewState.dto
                        if (dto != null) {
                            BookmarkEventBusHolder.movieContentBus.post(BookmarkEvent.MovieContentEvent(dto, it))
                            // After the new state is posted, the add-to-pocket button is told to
                            // hide, and both steps are skipped when no DTO is loaded.
                            AddMyPocketContentButtonEventBusHolder.getBus().post(AddMyPocketContentButtonEventBusHolder.Event.Hide)
                        }
                    }
                    .flatMap {
                        Observable.empty<List<Mutation>>()
                    }
                    .onErrorResumeNext {
                        Observable.just(
                            listOf(Mutation.Navigate(DeepLinkDestination.NetworkError("ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。")))
                        )
                    }
                    .applySchedulers()
            }
            is BookmarkState.ChangeBookmarkState -> {
                // Changes may name other contents, so only a matching id produces SetBookmark and
                // the rest are dropped.
                if (action.change.movieContentDTO.id == contentId) {
                    Observable.just(
                        listOf(Mutation.SetBookmark(action.change.bookmarkViewState))
                    )
                } else Observable.empty()
            }
        }
    }

    /**
     * Only Navigate yields a side effect, emitting its destination once.
     */
    override fun processEffect(mutation: Mutation): Observable<DeepLinkDestination> {
        return when (mutation) {
            is Mutation.Navigate -> Observable.just(mutation.navigation)
            else -> Observable.empty()
        }
    }

    /**
     * Navigate leaves the state untouched, since its destination travels through processEffect
     * instead.
     */
    override fun reduce(viewState: MovieContentViewState, mutation: Mutation): MovieContentViewState {
        return when (mutation) {
            is Mutation.SetDTO -> viewState.copy(dto = mutation.dto)
            is Mutation.SetBookmark -> viewState.copy(bookmarkViewState = mutation.viewState)
            is Mutation.Navigate -> viewState
        }
    }
}
