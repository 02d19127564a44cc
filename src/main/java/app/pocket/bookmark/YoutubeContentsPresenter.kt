package app.pocket.bookmark

import change.ReadingChange
import navigation.Navigation
import mypocket.MagazineRepository
import rxjava.Observable
import rxjava.ObservableSource
import rxfunctions.Function
import app.common2.RxUtils
import app.bookmark.InfiniteScrollingReactor
import app.model.content.InfiniteScrollingViewState
import app.support.AnalyticsTracker
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.youtubecontent.YoutubeContentDetailDTO
import jp.miratia.dto.youtubecontent.YoutubeContentInfiniteScrollingDTO
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.analytics.DeferredFirebaseParams
import jp.miratia.kinarinoapp.service.webapi.YoutubeContentsWebAPI

class YoutubeContentsPresenter(
    private val contentId: Int,
    private val service: AnalyticsTracker,
    private val pvAnalytics: DeferredCatalystInput,
    repository: MagazineRepository,
    changeStream: Observable<ReadingChange> = Observable.empty(),
    actionStream: Observable<Action<YoutubeContentInfiniteScrollingDTO>> = Observable.empty(),
    reloadService: AnalyticsTracker = service,
    private val firebaseAnalytics: DeferredFirebaseParams? = null,
    private val title: String? = null, // null の場合、エラー時は defaultLoadingErrorTitle
    private val defaultLoadingErrorTitle: String,
    private val useFullScreenLoading: Boolean
) : InfiniteScrollingReactor<AnalyticsTracker, YoutubeContentInfiniteScrollingDTO>(
    InfiniteScrollingViewState(),
    service,
    pvAnalytics,
    repository,
    changeStream,
    actionStream,
    reloadService,
    firebaseAnalytics,
    title
) {
    /**
     * One request object per presenter, shared by the first load and reload.
     */
    private val contentsRequest = YoutubeContentsWebAPI().createRequest()
    override fun mutate(action: Action<YoutubeContentInfiniteScrollingDTO>): Observable<List<Mutation>> {
        return when (action) {
            is Action.LoadFirstPage<*> -> {

                // Starts a first load only when nothing is loading and no content is held;
                // otherwise the action yields no mutations.
                if (!currentViewState.isLoading && currentViewState.contentDTOs.isEmpty()) {
                    val watchListItemRequest = Observable.just(
                        listOf<Mutation>(
                            createLoadingState(LoadingViewState(true, false)),
                            Mutation.SetContent(false, emptyList(), false),
                            Mutation.SetNoHitsView(showNoHitsView = false)
                        )
                    )

                    val request = contentsRequest.youtubeContent(contentId)
                        .flatMap { fetchMergedContent(1, it) }
                        .doOnNext {
                            // Tracking input and analytics params are set only when the tracker
                            // builds a non-null value; params are skipped when firebaseAnalytics
                            // is null.
                            service.buildTrackingInput(1, it)?.let { setInput -> pvAnalytics.setInput(setInput) }
                            service.buildAnalyticsParams(1, it)?.let { firebaseAnalytics?.setParams(it) }
                        }
                        .flatMap {
                            // Both loads always restart at page 1 with a single page, flagged last
                            // by the DTO itself.
                            Observable.just(
                                mutableListOf<Mutation>(
                                    createLoadingState(LoadingViewState(false, false)),
                                    Mutation.SetCurrentPage(1),
                                    Mutation.SetContent(true, listOf(it), it.isLastPage),
                                    Mutation.SetNoHitsView(showNoHitsView = false)
                                )
                            )
                        }
                        .onErrorResumeNext {
                            Observable.just(
                                listOf<Mutation>(
                                    createLoadingState(LoadingViewState(false, true, title ?: defaultLoadingErrorTitle)),
                                    Mutation.SetNoHitsView(showNoHitsView = false)
                                )
                            )
                        }
                    // concat emits the reset and loading mutations before any request result; only
                    // the request goes through applySchedulers.
                    return Observable.concat(watchListItemRequest, RxUtils.applySchedulers(request))
                }
                Observable.empty()
            }
            is Action.Reload -> {
                // A reload is ignored while a load is running, so two requests never overlap.
                if (currentViewState.isLoading) {
                    Observable.empty()
                } else {
                    val watchListItemRequest = Observable.just(listOf<Mutation>(Mutation.SetRefreshLoading(isRefreshing = true)))

                    val request = contentsRequest.youtubeContent(contentId)
                        .flatMap { fetchMergedContent(1, it) }
                        .doOnNext {
                            service.buildTrackingInput(1, it)?.let { setInput -> pvAnalytics.setInput(setInput) }
                            service.buildAnalyticsParams(1, it)?.let { firebaseAnalytics?.setParams(it) }
                        }
                        .flatMap {
                            Observable.just(
                                mutableListOf<Mutation>(
                                    Mutation.SetRefreshLoading(isRefreshing = false),
                                    createLoadingState(LoadingViewState(false, false)),
                                    Mutation.SetCurrentPage(1),
                                    Mutation.SetContent(true, listOf(it), it.isLastPage),
                                    Mutation.SetNoHitsView(showNoHitsView = false),
                                ).apply {
                                    // Carries over only the ReadingChange entries from the current
                                    // state; other kinds of change are dropped on reload.
                                    val changes = currentViewState.contentChanges.filterIsInstance<ReadingChange>()
                                    this.add(Mutation.SetContentChanges(changes))
                                }
                            )
                        }
                        .onErrorResumeNext {
                            // A failed reload navigates to a title screen that always uses
                            // defaultLoadingErrorTitle, even when title is set, and leaves the
                            // shown content as it was.
                            Observable.just(
                                listOf<Mutation>(
                                    Mutation.SetRefreshLoading(isRefreshing = false),
                                    Mutation.Navigate(Navigation.Title(defaultLoadingErrorTitle))
                                )
                            )
                        }
                    return Observable.concat(watchListItemRequest, RxUtils.applySchedulers(request))
                }
            }
            else -> super.mutate(action)
        }
    }

    // 取得に失敗した場合は空の DTO で続け、詳細情報を付けて返す
    private fun fetchMergedContent(index: Int, detailDTO: YoutubeContentDetailDTO): Observable<YoutubeContentInfiniteScrollingDTO> =
        service.buildRequest(index)
            .onErrorResumeNext(EmptyContentFallback)
            .flatMap(DetailMerger(detailDTO))

    /**
     * Both the start and the end of a first load go through here, so a load never shows and then
     * hides different indicators.
     */
    private fun createLoadingState(loadingState: LoadingViewState): Mutation =
        if (useFullScreenLoading) {
            Mutation.SetBottomLoading(loadingState)
        } else {
            Mutation.SetInitialLoading(loadingState)
        }

    private class DetailMerger(
        private val detailDTO: YoutubeContentDetailDTO
    ) : Function<YoutubeContentInfiniteScrollingDTO, ObservableSource<YoutubeContentInfiniteScrollingDTO>> {
        /**
         * Attaches the detail DTO to each page DTO that is emitted.
         */
        override fun apply(t: YoutubeContentInfiniteScrollingDTO) =
            Observable.just(t.copy(detailDTO))
    }

    /**
     * Turns a failed page request into an empty page, so the detail still shows and the error
     * branches in mutate never see that failure; only a failed youtubeContent call or a later step
     * reaches them.
     */
    private object EmptyContentFallback : Function<Throwable, ObservableSource<YoutubeContentInfiniteScrollingDTO>> {
        override fun apply(t: Throwable): ObservableSource<YoutubeContentInfiniteScrollingDTO> =
            Observable.just(YoutubeContentInfiniteScrollingDTO.create())
    }
}
