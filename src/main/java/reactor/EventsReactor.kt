/*
 * Runs the events screen as a reactor: each EventsAction becomes a list of mutations, reduce folds
 * them into EventsState, and Navigate mutations also go out as destinations on navigations. Every
 * load asks for page 1 with the state's top event id, and the repository reads the saved area when
 * the request is built.
 */
package reactor

import action.EventsAction
import app.common2.subscribeOnIo
import eventarea.EventAreaCategoryService
import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.event.EventsDTO
import mvi.reactor.Reactor
import navigation.EventsDestination
import repository.EventRepository
import state.EventsState

/**
 * Reactor of the events screen: loads the first page of the current events in the picked area
 * for its pickup events, follows the pager and sends the taps on as destinations.
 */
class EventsReactor(
    initialState: EventsState,
    private val eventRepository: EventRepository,
) : Reactor<EventsAction, EventsReactor.Mutation, EventsState>(initialState) {

    sealed class Mutation {
        data class SetEvents(val eventsDto: EventsDTO) : Mutation()
        data class SetAreaName(val areaName: String) : Mutation()
        /**
         * pageIndex only records the pager's position; setting it starts no load.
         */
        data class SetPage(val pageIndex: Int) : Mutation()
        data class Navigate(val destination: EventsDestination) : Mutation()
    }

    val currentState: EventsState
        get() = currentViewState

    val states: Observable<EventsState>
        get() = viewStates

    /**
     * ofType passes on only the destinations that processEffect emits and drops any other effect.
     */
    val navigations: Observable<EventsDestination>
        get() = effectStream.ofType(EventsDestination::class.java)

    override fun mutate(action: EventsAction): Observable<List<Mutation>> = when (action) {
        // Refresh leaves the area name in the state unchanged and only reloads the events.
        EventsAction.Refresh -> loadEvents()
        // concat subscribes to the load only after the area name has been emitted, so the new name
        // reaches the state before the events of that area. The name itself is read once, when
        // this action is mutated.
        EventsAction.ReloadArea -> Observable.concat(
            Observable.just(listOf(Mutation.SetAreaName(EventAreaCategoryService(eventRepository).selectedAreaName()))),
            loadEvents()
        )
        is EventsAction.SelectPage -> Observable.just(listOf(Mutation.SetPage(action.position)))
        is EventsAction.Navigate -> Observable.just(listOf(Mutation.Navigate(action.destination)))
    }

    /**
     * A failed request keeps the events already shown.
     */
    private fun loadEvents(): Observable<List<Mutation>> =
        eventRepository.events(1, currentViewState.topEventId)
            .subscribeOnIo()
            .map { listOf<Mutation>(Mutation.SetEvents(it)) }
            .onErrorResumeNext { Observable.empty() }

    override fun reduce(viewState: EventsState, mutation: Mutation): EventsState = when (mutation) {
        is Mutation.SetEvents -> viewState.copy(eventsDto = mutation.eventsDto)
        is Mutation.SetAreaName -> viewState.copy(areaName = mutation.areaName)
        is Mutation.SetPage -> viewState.copy(pageIndex = mutation.pageIndex)
        is Mutation.Navigate -> viewState
    }

    override fun processEffect(mutation: Mutation): Observable<out Any> =
        if (mutation is Mutation.Navigate) Observable.just(mutation.destination) else Observable.empty()
}
