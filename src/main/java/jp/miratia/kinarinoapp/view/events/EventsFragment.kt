/*
 * Shows a paged, infinitely scrolling list of events, either ongoing or upcoming, depending on the
 * Type stored in the fragment arguments. Each page is fetched from EventsWebAPI for the current
 * event area. The two mappers convert each response into EventsListDTO, and the page is then
 * handed to the Reactor through a PagedSource. Each page also yields an analytics state built from
 * the type label and the area name. An area-selection bus triggers a Refresh action, subscribed in
 * onViewCreated and disposed in onDestroy, while item taps send an analytics action before
 * navigating.
 */
package jp.miratia.kinarinoapp.view.events

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.destination.ContentNavigator
import app.navigation.destination.EventsIntent
import datastore.DataStore
import datastore.DataStoreSource
import eventarea.EventAreaCategoryService
import repository.EventDataStore as EventDataSource
import repository.EventRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.Serializable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.event.EventListItemDTO
import jp.miratia.dto.event.EventsListDTO
import app.common2.applySchedulers
import jp.miratia.kinarinoapp.extension.requiredActivity
import jp.miratia.kinarinoapp.extension.requiredArguments
import jp.miratia.kinarinoapp.service.analytics.Catalyst as AnalyticsService
import jp.miratia.kinarinoapp.service.eventbus.EventAreaCategoryEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.EventsWebAPI
import jp.miratia.kinarinoapp.view.events.epoxy.EventsEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.view.util.itemdecoration.InsetDividerItemDecoration
import app.navigation2.Consumer
import pagedsource.PagedSource
import reactorstate.ReactorState
import statereactor.Reactor
import statesource.StateSource

class EventsFragment : InfiniteScrollingFragment<EventsListDTO, Any, EventsIntent>(), EventsView {

    /**
     * Read from the "keyType" argument, so the fragment must be built with newInstance; without
     * that entry the cast fails on first access.
     */
    private val type: Type by lazy {
        requiredArguments().getSerializable("keyType") as Type
    }
    /**
     * Defaults to 0 when absent, and only the Current request sends it.
     */
    private val topEventId by lazy {
        requiredArguments().getInt("keyTopEventId", 0)
    }
    /**
     * Base label shared by the screen name and the tap action name.
     */
    private val inputStateType by lazy {
        when (type) {
            Type.Future -> "イベント_これから開催"
            Type.Current -> "イベント_開催中"
        }
    }
    /**
     * Used both as the analytics state name and as page_group_detail.
     */
    private val inputState by lazy {
        "${inputStateType}一覧"
    }

    companion object {
        /**
         * Stores both values in the arguments Bundle so the lazy properties above can read them
         * back, including after the fragment is recreated.
         */
        fun newInstance(topEventId: Int, type: Type) = EventsFragment().apply {
            arguments = Bundle().apply {
                putInt("keyTopEventId", topEventId)
                putSerializable("keyType", type)
            }
        }

        /**
         * Serializable so a Type can be put into the arguments Bundle.
         */
        sealed class Type : Serializable {
            /**
             * readResolve returns the singleton, so a deserialized value is the same object and
             * the `when` branches in this class still match it.
             */
            object Future : Type() { private fun readResolve(): Any = Future }
            object Current : Type() { private fun readResolve(): Any = Current }
        }
    }

    /**
     * Lazy initialization lets this refer to eventRepository, which is declared below it.
     */
    private val eventAreaCategoryService by lazy {
        EventAreaCategoryService(eventRepository)
    }
    private val eventRepository by lazy {
        // Needs context, so first access must happen while the fragment is attached.
        EventRepository(EventDataSource(context))
    }


    //region event binding

    private var eventBusSubscription: Disposable? = null

    /**
     * Each emission on the area-selection bus reloads the list from the first state via Refresh;
     * the Disposable is kept so onDestroy can release it.
     */
    private fun subscribeEvents() {
        eventBusSubscription = EventAreaCategoryEventBusHolder.selectAreaBus.asObservable()
            .applySchedulers()
            .subscribe { dispatcher.dispatch(Reactor.Action.Refresh) }
    }
    //endregion

    private fun buildAnalyticsState(page: Int) =
        AnalyticsInputImpl.State(inputState, mapOf("page_group" to "イベント",
            "page_group_detail" to inputState,
            "event_area_name" to eventAreaCategoryService.getEventAreaName(),
            "paging" to page))

    /**
     * The event area is read on every call, so pages requested after a Refresh use the newly
     * selected area.
     */
    private fun fetchPage(page: Int): Observable<EventsListDTO> {
        return when (type) {
            Type.Current -> EventsWebAPI()
                .request
                .events(page, eventRepository.getEventArea(), topEventId)
                .map(CurrentEventsMapper)

            Type.Future -> EventsWebAPI()
                .request
                .future(page, eventRepository.getEventArea())
                .map(FutureEventsMapper)

            else -> Observable.empty()
        }
    }

    override fun getStateSource(): StateSource = dispatcher

    /**
     * Built once on first access, and its analyticsState ignores the dto, so analytics depend only
     * on the page number.
     */
    override val dispatcher: Reactor<EventsListDTO, Any, EventsIntent> by lazy {
        Reactor(
            ReactorState(),
            object : PagedSource<EventsListDTO> {
                override fun loadPage(page: Int) = fetchPage(page)

                override fun analyticsState(page: Int, dto: EventsListDTO) =
                    buildAnalyticsState(page)
            },
            analyticsTracker(),
            DataStore(DataStoreSource(context))
        )
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    override fun createItemDecorations(): List<InsetDividerItemDecoration> {
        return listOf(
            InsetDividerItemDecoration(
                requiredActivity(),
                InsetDividerItemDecoration.Style.Default.Builder(requiredActivity()).build()
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        eventBusSubscription?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null itemAnimator turns off RecyclerView's default item change animations when pages
        // are appended or refreshed.
        binding.recyclerView.itemAnimator = null
        // Called after super so the bus subscription starts only once the view and binding exist.
        subscribeEvents()
    }

    /**
     * Analytics are sent before navigation, with tapArea passed through unchanged.
     */
    override fun onEventItemTapped(dto: EventListItemDTO, tapArea: Int) {
        AnalyticsService.send(
            AnalyticsInputImpl.Action(
                "${inputStateType}イベントタップ",
                mapOf("action_page" to inputState, "tap_area" to tapArea)
            )
        )
        dispatcher.navigate(EventsIntent.ItemTapped(dto))
    }

    override val pagingSource: Consumer<EventsIntent> by lazy {
        // The WeakReference keeps the navigator from holding the activity alive.
        ContentNavigator(WeakReference(requiredActivity()))
    }

    override val wNoHitsFragment: WeakReference<Fragment> by lazy {
        WeakReference<Fragment>(NoHitsFragment())
    }

    override val epoxyController: EventsEpoxyController by lazy {
        // All three collaborators are held weakly, so the controller does not keep the activity,
        // the fragment or the view factory reachable.
        EventsEpoxyController(
            WeakReference(requiredActivity()),
            WeakReference(this),
            WeakReference(viewFactory())
        )
    }
}
