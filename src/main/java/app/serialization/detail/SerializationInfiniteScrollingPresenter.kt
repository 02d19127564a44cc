/*
 * Drives a serialization's infinite-scrolling list by handling LoadFirstPage and Reload itself and
 * passing every other action to InfiniteScrollingReactor. Both handlers request the serialization
 * detail, then page 1 through the tracker service, attach the detail to that page, feed the
 * analytics inputs and turn the outcome into lists of mutations. Each answer is a concatenation: a
 * list that shows loading comes first, then one list with the content or the error state. Both
 * handlers read currentViewState so they do not start a request while a load is already running.
 */
package app.serialization.detail

import io.reactivex.rxjava3.core.Observable
import app.bookmark.InfiniteScrollingReactor
import app.bookmark.InfiniteScrollingReactor.Mutation.Navigate
import app.bookmark.InfiniteScrollingReactor.Mutation.SetBottomLoading
import app.bookmark.InfiniteScrollingReactor.Mutation.SetContent
import app.bookmark.InfiniteScrollingReactor.Mutation.SetContentChanges
import app.bookmark.InfiniteScrollingReactor.Mutation.SetCurrentPage
import app.bookmark.InfiniteScrollingReactor.Mutation.SetInitialLoading
import app.bookmark.InfiniteScrollingReactor.Mutation.SetNoHitsView
import app.bookmark.InfiniteScrollingReactor.Mutation.SetRefreshLoading
import app.common2.applySchedulers
import change.ReadingChange
import app.model.content.InfiniteScrollingViewState
import navigator.SerializationCaptionModel
import mypocket.MagazineRepository
import app.support.AnalyticsTracker
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.serialization.SerializationDetailDTO
import jp.miratia.dto.serialization.SerializationInfiniteScrollingDTO
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.analytics.DeferredFirebaseParams
import jp.miratia.kinarinoapp.service.webapi.SerializationWebAPI

/**
 * reloadService defaults to service and, like the stream parameters, goes only to the superclass;
 * service, pvAnalytics and firebaseParams are also used by the two actions handled here.
 */
class SerializationInfiniteScrollingPresenter(
    private val serializationId: Int,
    private val service: AnalyticsTracker<SerializationInfiniteScrollingDTO>,
    private val pvAnalytics: DeferredCatalystInput,
    repository: MagazineRepository,
    changeStream: Observable<out Any> = Observable.empty(),
    actionStream: Observable<out Action> = Observable.empty(),
    reloadService: AnalyticsTracker<SerializationInfiniteScrollingDTO> = service,
    private val firebaseParams: DeferredFirebaseParams? = null,
    private val errorTitle: String? = null,
    private val defaultLoadingErrorTitle: String,
    private val showsLoadingOverlay: Boolean
) : InfiniteScrollingReactor(
    InfiniteScrollingViewState(),
    service,
    pvAnalytics,
    repository,
    changeStream,
    actionStream,
    reloadService,
    firebaseParams,
    errorTitle
) {


    /**
     * This request object is created once per presenter, and each get(serializationId) below
     * starts a new detail request.
     */
    private val serializationRequest = SerializationWebAPI().request

    override fun handleAction(action: Action): Observable<List<Mutation>> {
        return when (action) {
            is Action.LoadFirstPage -> {
                val state = currentViewState
                // The first page loads only once: it is skipped while a load is running and also
                // once content exists, so a repeated LoadFirstPage emits nothing.
                if (state.isLoading || state.contentDTOs.isNotEmpty()) {
                    Observable.empty()
                } else {

                    // The content is cleared and the no-hits view is hidden before the request
                    // starts.
                    val loading = Observable.just(
                        listOf(
                            createLoadingState(LoadingViewState(true, false)),
                            SetContent(false, emptyList(), false),
                            SetNoHitsView(false)
                        )
                    )
                    // The detail has to arrive first because fetchDetail copies it into the page
                    // DTO; if the detail request fails, the chain goes straight to
                    // onErrorResumeNext.
                    val f = serializationRequest.get(serializationId)
                        .flatMap { detail -> fetchDetail(1, detail) }
                        .doOnNext {
                            // A null tracking input or null params leaves the analytics as they
                            // were, and without firebaseParams only pvAnalytics is set.
                            service.buildTrackingInput(1, it)?.let(pvAnalytics::setInput)
                            service.buildAnalyticsParams(1, it)?.let { firebaseParams?.setParams(it) }
                        }
                        .flatMap {
                            Observable.just(
                                listOf(
                                    createLoadingState(LoadingViewState(false, false)),
                                    SetCurrentPage(1),
                                    SetContent(true, listOf(it), it.isLastPage),
                                    SetNoHitsView(false)
                                )
                            )
                        }
                        .onErrorResumeNext {
                            Observable.just(
                                listOf(
                                    createLoadingState(LoadingViewState(false, true, errorTitle ?: defaultLoadingErrorTitle)),
                                    SetNoHitsView(false)
                                )
                            )
                        }
                    // concat subscribes to the request only after the loading list has been
                    // emitted, so loading always comes before the result; applySchedulers wraps
                    // only the request.
                    Observable.concat(loading, f.applySchedulers())
                }
            }
            is Action.Reload -> {
                val state = currentViewState
                // Unlike the first load, a reload also runs when content exists; it is skipped
                // only while a load is running.
                if (state.isLoading) {
                    Observable.empty()
                } else {
                    val loading = Observable.just(
                        listOf(
                            SetRefreshLoading(true)
                        )
                    )
                    val f = serializationRequest.get(serializationId)
                        .flatMap { detail -> fetchDetail(1, detail) }
                        .doOnNext {
                            service.buildTrackingInput(1, it)?.let(pvAnalytics::setInput)
                            service.buildAnalyticsParams(1, it)?.let { firebaseParams?.setParams(it) }
                        }
                        .flatMap {
                            // The list is mutable so that the filtered content changes can be
                            // appended.
                            val mutations = mutableListOf(
                                SetRefreshLoading(false),
                                createLoadingState(LoadingViewState(false, false)),
                                SetCurrentPage(1),
                                SetContent(true, listOf(it), it.isLastPage),
                                SetNoHitsView(false)
                            )

                            // The state is read when the page arrives, not when Reload started,
                            // and only ReadingChange entries are passed on.
                            val contentChanges = currentViewState.contentChanges
                                .filterIsInstance<ReadingChange>()
                            mutations.add(SetContentChanges(contentChanges))
                            Observable.just(mutations.toList())
                        }
                        .onErrorResumeNext {
                            // A failed reload sends no content or loading-state mutation, only the
                            // end of the refresh and an error dialog with the default title.
                            Observable.just(
                                listOf(
                                    SetRefreshLoading(false),
                                    Navigate(SerializationCaptionModel.ErrorDialog(title = defaultLoadingErrorTitle))
                                )
                            )
                        }
                    Observable.concat(loading, f.applySchedulers())
                }
            }
            else -> super.handleAction(action)
        }
    }

    /**
     * With showsLoadingOverlay true, LoadingViewState(true, false) becomes SetBottomLoading; with
     * false, the same state becomes SetInitialLoading.
     */
    private fun createLoadingState(loadingState: LoadingViewState): Mutation {
        return if (showsLoadingOverlay) SetBottomLoading(loadingState) else SetInitialLoading(loadingState)
    }

    // Loads the page and attaches the detail; a failed load falls back to an empty result.
    private fun fetchDetail(page: Int, detail: SerializationDetailDTO) =
        service.buildRequest(page)
            .onErrorResumeNext { Observable.just(SerializationInfiniteScrollingDTO.create()) }
            .flatMap { Observable.just(it.copy(detail)) }

}
