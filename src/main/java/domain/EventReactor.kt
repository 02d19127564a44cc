package domain

import action.EventAction
import app.bookmark.BookmarkActions
import app.common2.RxUtils
import io.reactivex.rxjava3.core.Observable
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.event.EventDetailDTO
import jp.miratia.kinarinoapp.service.analytics.AdControlPVAnalytics
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import mvi.reactor.Reactor
import navigation.Destination
import repository.EventRepository
import state.EventViewState

/**
 * Reactor for one event screen: loads the event's detail, sends its page view once loaded, keeps
 * the related presses' bookmark changes, and turns share, calendar and row taps into destinations.
 */
class EventReactor(
    viewState: EventViewState,
    bookmarkReactions: Observable<out EventAction>,
    private val eventId: Int,
    private val pvAnalytics: AdControlPVAnalytics,
    private val pageName: String,
    isLaunchFromIndexing: Boolean,
    private val repository: EventRepository
) : Reactor<EventAction, EventReactor.Mutation, EventViewState>(viewState, bookmarkReactions) {

    sealed class Mutation {
        data class SetLoading(val loading: LoadingViewState) : Mutation()
        data class SetDetail(val detail: EventDetailDTO) : Mutation()
        data class AddPressBookmarkChange(val change: BookmarkEvent.PressEvent) : Mutation()
        data class Navigate(val destination: Destination) : Mutation()
    }

    // The screen reads the reactor in these forms.
    fun accept(action: EventAction) = dispatch(action)

    val state: Observable<EventViewState>
        get() = viewStates

    val navigation: Observable<Destination>
        get() = effectStream.ofType(Destination::class.java)

    val currentState: EventViewState
        get() = currentViewState

    /**
     * The loading row shows first; a failed request leaves the error row, whose retry loads again.
     */
    private fun load(): Observable<List<Mutation>> {
        val loading = Observable.just(listOf<Mutation>(Mutation.SetLoading(LoadingViewState(isLoading = true))))
        val detail = repository.event(eventId)
            .doOnNext { pvAnalytics.sendPageView(AnalyticsInputImpl.State(pageName, it.catalystParameters)) }
            .map { listOf(Mutation.SetDetail(it), Mutation.SetLoading(LoadingViewState())) }
            .onErrorReturn { listOf(Mutation.SetLoading(LoadingViewState(isError = true))) }
        return Observable.concat(loading, RxUtils.applySchedulers(detail))
    }

    private fun navigate(destination: Destination?): Observable<List<Mutation>> =
        destination?.let { Observable.just(listOf<Mutation>(Mutation.Navigate(it))) } ?: Observable.empty()

    /**
     * The bookmark's new state comes back through the press bus (UpdatePressBookmarkState), not
     * as a mutation; a failed request shows the offline message. The event screen holds no pocket
     * store, so no pocket promotion is asked for.
     */
    private fun bookmarkRequest(request: Observable<*>): Observable<List<Mutation>> =
        RxUtils.applySchedulers(
            request.flatMap { Observable.empty<List<Mutation>>() }
                .onErrorReturn { listOf(Mutation.Navigate(Destination.ErrorMessage(CONNECTION_ERROR_MESSAGE))) }
        )

    override fun mutate(action: EventAction): Observable<List<Mutation>> = when (action) {
        // Reloads on every resume, except while a request is running.
        is EventAction.Load -> if (currentViewState.loading.isLoading) Observable.empty() else load()
        is EventAction.Share -> navigate(currentViewState.detail?.let { Destination.Share(it.shareText) })
        is EventAction.RegisterCalendar -> navigate(currentViewState.detail?.let { Destination.Calendar(it.calendar) })
        is EventAction.Navigate -> navigate(action.destination)
        is EventAction.Bookmark -> bookmarkRequest(BookmarkActions.bookmark(action.readingViewState, false))
        is EventAction.Unbookmark -> bookmarkRequest(BookmarkActions.unbookmark(action.readingViewState))
        is EventAction.UpdatePressBookmarkState -> (action.change as? BookmarkEvent.PressEvent)
            ?.let { Observable.just(listOf<Mutation>(Mutation.AddPressBookmarkChange(it))) } ?: Observable.empty()
    }

    override fun reduce(viewState: EventViewState, mutation: Mutation): EventViewState = when (mutation) {
        is Mutation.SetLoading -> viewState.copy(loading = mutation.loading)
        is Mutation.SetDetail -> viewState.copy(detail = mutation.detail)
        is Mutation.AddPressBookmarkChange ->
            viewState.copy(pressBookmarkChanges = viewState.pressBookmarkChanges + mutation.change)
        is Mutation.Navigate -> viewState
    }

    override fun processEffect(mutation: Mutation): Observable<out Any> = when (mutation) {
        is Mutation.Navigate -> Observable.just(mutation.destination)
        else -> Observable.empty()
    }

    companion object {
        const val CONNECTION_ERROR_MESSAGE =
            "ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。"
    }
}
