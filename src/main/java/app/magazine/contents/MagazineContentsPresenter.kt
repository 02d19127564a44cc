/*
 * Presents one magazine article, either a salon magazine or a normal one, choosing the salon or
 * magazine web API once from viewState.isSalon. mutate turns each MagazineBookmarkState action
 * into a stream of Mutation lists. Those streams fetch the article, bookmark or unbookmark it,
 * offer pocket promotion, apply bookmark changes made elsewhere, or ask for sharing. reduce folds
 * SetDTO and SetBookmark into ContentsViewState, and processEffect passes only Navigate on as a
 * NavigationTarget. Bookmark results are posted to event buses rather than reduced here, so the
 * screen's own bookmark state follows ChangeBookmark actions.
 */
package app.magazine.contents

import navigation.NavigationTarget
import app.pocket.PocketPromotionHelper
import mvi.reactor.Reactor
import mypocket.MagazineRepository
import app.common2.applySchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.firebaseanalytics.FirebaseAnalyticsParamsDTO
import jp.miratia.dto.magazine.BookmarkMagazineListItemDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.pocket.PromotePocketDTO
import jp.miratia.kinarinoapp.service.analytics.DeferredFirebaseParams
import jp.miratia.kinarinoapp.service.analytics.StateSender
import jp.miratia.kinarinoapp.service.eventbus.AddMyPocketContentButtonEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.BookmarkWebAPIUtil
import jp.miratia.kinarinoapp.service.webapi.MagazinesWebAPI
import jp.miratia.kinarinoapp.service.webapi.SalonsWebAPI
import jp.miratia.kinarinoapp.viewstate.magazine.MagazineViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import magazine.bookmark.MagazineBookmarkState

class MagazineContentsPresenter(
    viewState: MagazineViewState.ContentsViewState,
    private val magazineId: Int,
    referer: String?,
    private val analytics: StateSender?,
    actionStream: Observable<MagazineBookmarkState>,
    private val firebaseTracker: DeferredFirebaseParams?,
    private val repository: MagazineRepository,
) : Reactor<MagazineBookmarkState, MagazineContentsPresenter.Mutation, MagazineViewState.ContentsViewState>(viewState, actionStream) {

    /**
     * Each mutate stream emits lists of these, and every list built in this class holds exactly
     * one Mutation.
     */
    sealed class Mutation {
        // 画面遷移に関わる
        data class Navigate(val navigation: NavigationTarget) : Mutation()

        // ViewStateへ反映する
        data class SetDTO(val dto: MagazineListItemDTO) : Mutation()
        /**
         * Only produced from a ChangeBookmark action whose magazine type and id match this screen.
         */
        data class SetBookmark(val viewState: BookmarkViewState) : Mutation()
    }

    /**
     * Holds the constructor's state for the lifetime of the presenter; reduce never writes it
     * back, so it stays the initial state.
     */
    private val contentsViewState = viewState
    /**
     * Read once, so the salon or normal choice of endpoints, analytics params and ChangeBookmark
     * filtering is fixed for this presenter.
     */
    private val isSalon = viewState.isSalon

    /**
     * The three request observables below are built at construction from magazineId and the
     * referer, and each mutate call chains onto the same instance.
     */
    private val magazineStream = if (isSalon) {
        SalonsWebAPI().createRequest().salonMagazine(magazineId, referer)
    } else {
        MagazinesWebAPI().createRequest().magazine(magazineId, referer)
    }

    private val bookmarkStream = if (isSalon) {
        SalonsWebAPI().createRequest().bookmarkSalonMagazine(magazineId)
    } else {
        MagazinesWebAPI().createRequest().bookmark(magazineId)
    }

    private val unbookmarkStream = if (isSalon) {
        SalonsWebAPI().createRequest().unbookmarkSalonMagazine(magazineId)
    } else {
        MagazinesWebAPI().createRequest().unbookmark(magazineId)
    }

    /**
     * Returns the state passed to the constructor, not currentViewState. Here it is only read for
     * pvAnalyticsInputState.
     */
    fun getViewState(): MagazineViewState.ContentsViewState {
        return contentsViewState
    }

    override fun mutate(action: MagazineBookmarkState): Observable<List<Mutation>> {
        return when (action) {
            is MagazineBookmarkState.Dismissed -> {
                if (currentViewState.isLoaded) {
                    // 既にロード済みなのでAPIコールなし
                    Observable.empty()
                } else {
                    // Analytics and Firebase params are set for each fetched response before it
                    // becomes SetDTO; when analytics or firebaseTracker is null that step is
                    // skipped without affecting the load.
                    val stream = magazineStream.doOnNext {
                        // 表示状態を送信
                        analytics?.submitState(
                            AnalyticsInputImpl.State(getViewState().pvAnalyticsInputState.orEmpty(), it.magazine.catalystParameters)
                        )

                        // The salon or normal param DTO is chosen with its own category label,
                        // both built from the initial pvAnalyticsInputState and the fetched
                        // magazine.
                        val params = if (isSalon) {
                            FirebaseAnalyticsParamsDTO.ViewSalonMagazineParamsDTO(
                                getViewState().pvAnalyticsInputState.orEmpty(),
                                "サロン",
                                it.magazine
                            )
                        } else {
                            FirebaseAnalyticsParamsDTO.ViewMagazineParamsDTO(
                                getViewState().pvAnalyticsInputState.orEmpty(),
                                "サンプルメディア",
                                it.magazine
                            )
                        }
                        firebaseTracker?.setParams(params)

                    }.flatMap(BookmarkToContentMapper)
                        .onErrorResumeNext(CommErrorMapper)
                    stream.applySchedulers()
                }
            }

            is MagazineBookmarkState.Failed -> {
                // The Failed action unbookmarks, and request errors first fall back to the source
                // from BookmarkWebAPIUtil.goneMagazineBookmark(). The result reaches other screens
                // only through the buses, because EmptyBookmarkMapper emits no mutation here.
                unbookmarkStream.onErrorResumeNext(BookmarkWebAPIUtil.goneMagazineBookmark())
                    .map(UnbookmarkStateMapper)
                    .doOnNext { bookmarkViewState ->
                        currentViewState.let { vs ->
                            vs.listItemDTO?.let { dto ->
                                // ブックマークのView State反映
                                val event = BookmarkEvent.MagazineEvent(dto, bookmarkViewState = bookmarkViewState)
                                // Nothing is posted while listItemDTO is null, that is, before a
                                // SetDTO has been reduced, and the hide event is posted only
                                // together with the bookmark event.
                                BookmarkEventBusHolder.magazineBus.post(event)
                                AddMyPocketContentButtonEventBusHolder.getBus()
                                    .post(AddMyPocketContentButtonEventBusHolder.Event.Hide)
                            }
                        }
                    }.flatMap(EmptyBookmarkMapper)
                    .onErrorResumeNext(OfflineErrorMapper).applySchedulers()
            }

            is MagazineBookmarkState.Idle -> {
                // The Idle action bookmarks, with conflictMagazineBookmark() as the error
                // fallback. With no listItemDTO yet, a default PromotePocketDTO pair is emitted
                // instead, so bus posting and promotion are skipped.
                bookmarkStream.onErrorResumeNext(BookmarkWebAPIUtil.conflictMagazineBookmark())
                    .map(BookmarkStateMapper)
                    .flatMap<Pair<PromotePocketDTO, BookmarkViewState>> { bookmarkViewState ->
                        currentViewState.let { vs ->
                            vs.listItemDTO?.let { dto ->
                                // ブックマークのView State反映
                                val event = BookmarkEvent.MagazineEvent(dto, bookmarkViewState = bookmarkViewState)
                                BookmarkEventBusHolder.magazineBus.post(event)

                                // isMyPocketRegistered() is read anew for each bookmark result,
                                // not cached by the presenter.
                                PocketPromotionHelper.promotePocketIfNeeded(
                                    dto.id,
                                    bookmarkViewState,
                                    repository.isMyPocketRegistered()
                                )
                            } ?: Observable.just(Pair(PromotePocketDTO(), bookmarkViewState))
                        }
                    }.doOnNext { pair ->
                        currentViewState.let { vs ->
                            vs.listItemDTO?.let { dto ->
                                PocketPromotionHelper.addMagazineAfterPromotion(pair, magazineDTO = dto)
                            }
                        }
                    }.flatMap(EmptyPairAfterBookmarkMapper)
                    .onErrorResumeNext(OfflineBookmarkErrorMapper).applySchedulers()
            }

            is MagazineBookmarkState.PromotePocket -> {
                // Unlike the bookmark paths, this uses the magazine and bookmark state carried by
                // the action, so it works without listItemDTO. With no onErrorResumeNext, an error
                // from it propagates.
                PocketPromotionHelper.promotePocketIfNeeded(
                    action.magazine.id,
                    action.bookmarkViewState,
                    repository.isMyPocketRegistered()
                ).doOnNext {
                    PocketPromotionHelper.addMagazineAfterPromotion(it, magazineDTO = action.magazine)
                }.flatMap(EmptyPairMapper).applySchedulers()
            }

            is MagazineBookmarkState.ChangeBookmark -> {
                // For example, a salon screen with magazineId 5 applies a change for Salon id 5
                // but ignores one for Normal id 5, because ids are compared only within the same
                // type.
                if (isSalon && action.change.magazineDTO.type == MagazineListItemDTO.MagazineType.Salon &&
                    action.change.magazineDTO.id == magazineId
                ) {
                    Observable.just(listOf(Mutation.SetBookmark(action.change.bookmarkViewState)))
                } else if (!isSalon && action.change.magazineDTO.type == MagazineListItemDTO.MagazineType.Normal &&
                    action.change.magazineDTO.id == magazineId
                ) {
                    Observable.just(listOf(Mutation.SetBookmark(action.change.bookmarkViewState)))
                } else {
                    Observable.empty()
                }
            }

            is MagazineBookmarkState.Loading -> {
                // The Loading action asks for sharing, using shareText from the state current at
                // that moment.
                Observable.just(listOf(Mutation.Navigate(NavigationTarget.Share(currentViewState.shareText))))
            }
        }
    }

    /**
     * SetDTO and SetBookmark only change state, so they yield no navigation; only Navigate passes
     * its target on.
     */
    override fun processEffect(effect: Mutation): Observable<NavigationTarget> {
        return when (effect) {
            is Mutation.SetDTO -> {
                Observable.empty()
            }

            is Mutation.SetBookmark -> {
                Observable.empty()
            }

            is Mutation.Navigate -> {
                Observable.just(effect.navigation)
            }
        }
    }

    /**
     * Navigate leaves the state unchanged, since processEffect handles it.
     */
    override fun reduce(currentViewState: MagazineViewState.ContentsViewState, mutation: Mutation): MagazineViewState.ContentsViewState {
        var vs = currentViewState

        when (mutation) {
            is Mutation.Navigate -> {
                // ignore
            }

            is Mutation.SetDTO -> {
                // The bookmark state is rebuilt from the fetched DTO, replacing any value that an
                // earlier SetBookmark put in.
                vs = vs.copy(
                    listItemDTO = mutation.dto,
                    bookmarkViewState = BookmarkViewState(mutation.dto)
                )
            }

            is Mutation.SetBookmark -> {
                vs = vs.copy(bookmarkViewState = mutation.viewState)
            }
        }

        return vs
    }

    /*
     * 汎用エラーのMapper
     */
    private object OfflineErrorMapper : Function<Throwable, ObservableSource<List<Mutation>>> {
        /**
         * Replaces the failed stream with a single offline-message Navigate, so the bookmark or
         * unbookmark action ends without error.
         */
        override fun apply(t: Throwable): ObservableSource<List<Mutation>> {
            return Observable.just(
                listOf(
                    Mutation.Navigate(
                        NavigationTarget.ErrorMessage("ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。")
                    )
                )
            )
        }
    }

    private object CommErrorMapper : Function<Throwable, ObservableSource<List<Mutation>>> {
        /**
         * Same shape as OfflineErrorMapper but with the communication error text; only the article
         * load uses it.
         */
        override fun apply(t: Throwable): ObservableSource<List<Mutation>> {
            return Observable.just(
                listOf(
                    Mutation.Navigate(
                        NavigationTarget.ErrorMessage("通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
                    )
                )
            )
        }
    }

    /*
     * ブックマーク時のMapper
     */
    private object BookmarkStateMapper : Function<BookmarkMagazineListItemDTO, BookmarkViewState> {
        /**
         * Wraps the bookmark response so it can be posted on the bus and handed to pocket
         * promotion.
         */
        override fun apply(t: BookmarkMagazineListItemDTO): BookmarkViewState {
            return BookmarkViewState(t)
        }
    }

    private object EmptyPairAfterBookmarkMapper :
        Function<Pair<PromotePocketDTO, BookmarkViewState>, ObservableSource<List<Mutation>>> {
        /**
         * Drops the promotion result; the bookmark's effects are the bus posts and
         * addMagazineAfterPromotion, not a Mutation.
         */
        override fun apply(t: Pair<PromotePocketDTO, BookmarkViewState>): ObservableSource<List<Mutation>> {
            return Observable.empty()
        }
    }

    private object EmptyPairMapper :
        Function<Pair<PromotePocketDTO, BookmarkViewState>, ObservableSource<List<Mutation>>> {
        /**
         * Same as EmptyPairAfterBookmarkMapper, used after the PromotePocket action.
         */
        override fun apply(t: Pair<PromotePocketDTO, BookmarkViewState>): ObservableSource<List<Mutation>> {
            return Observable.empty()
        }
    }

    private object EmptyBookmarkMapper : Function<BookmarkViewState, ObservableSource<List<Mutation>>> {
        /**
         * Drops the unbookmark result, so the Failed path adds no Mutation unless an error reaches
         * OfflineErrorMapper.
         */
        override fun apply(t: BookmarkViewState): ObservableSource<List<Mutation>> {
            return Observable.empty()
        }
    }

    private object OfflineBookmarkErrorMapper :
        Function<Throwable, ObservableSource<List<Mutation>>> {
        /**
         * Gives the same offline message as OfflineErrorMapper, applied to errors on the bookmark
         * path.
         */
        override fun apply(t: Throwable): ObservableSource<List<Mutation>> {
            return Observable.just(
                listOf(
                    Mutation.Navigate(
                        NavigationTarget.ErrorMessage("ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。")
                    )
                )
            )
        }
    }

    private object UnbookmarkStateMapper : Function<BookmarkMagazineListItemDTO, BookmarkViewState> {
        /**
         * Builds the bookmark state from the unbookmark response the same way BookmarkStateMapper
         * does.
         */
        override fun apply(t: BookmarkMagazineListItemDTO): BookmarkViewState {
            return BookmarkViewState(t)
        }
    }

    private object BookmarkToContentMapper :
        Function<BookmarkMagazineListItemDTO, ObservableSource<List<Mutation>>> {
        /**
         * Keeps only the magazine part of the response; reduce derives the bookmark state from it.
         */
        override fun apply(t: BookmarkMagazineListItemDTO): ObservableSource<List<Mutation>> {
            return Observable.just(listOf(Mutation.SetDTO(t.magazine)))
        }
    }
}
