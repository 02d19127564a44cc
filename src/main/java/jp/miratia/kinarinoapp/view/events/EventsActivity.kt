/*
 * Hosts the event calendar screen: a horizontal pickup list above a two-page pager of current and
 * future events, driven by an EventsReactor. Tab taps, pager swipes, pickup taps and area picks
 * posted on the event bus become reactor actions. The reactor's state stream moves the pager,
 * rebinds the layout and refills the pickup list, and its navigation stream is handed to
 * EventsNavigator. The area picker is the bottom sheet, and its selection reaches this screen only
 * through EventAreaCategoryEventBusHolder.
 */
package jp.miratia.kinarinoapp.view.events

import action.EventsAction
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import base.ReactorActivity
import databinding.ActivityEventsBinding
import eventarea.EventAreaCategoryService
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import app.binding.visibility.setupActionBar
import jp.miratia.component.core.util.FragmentContainer
import jp.miratia.dto.event.EventListItemDTO
import jp.miratia.kinarinoapp.R
import app.common2.observeOnMain
import jp.miratia.kinarinoapp.service.analytics.AdControlPVAnalytics
import jp.miratia.kinarinoapp.service.analytics.Catalyst as AnalyticsService
import jp.miratia.kinarinoapp.service.eventbus.EventAreaCategoryEventBusHolder
import jp.miratia.kinarinoapp.view.events.epoxy.PickupEventsEpoxyController
import navigation.EventsDestination
import navigation.EventsNavigator
import pager.ExecFragment
import pager.ExecFragmentPagerAdapter
import reactor.EventsReactor
import repository.EventDataStore
import repository.EventRepository
import state.EventsState

class EventsActivity : ReactorActivity(), PickupEventsDelegate, FragmentContainer {

    companion object {
        const val topEventIdKey = "keyTopEventId"
    }

    /**
     * Holds only the event-bus subscription, which is disposed in onDestroy.
     */
    private var subscription: Disposable? = null

    /**
     * Lazy, so setContentView runs on the first binding access, which is the toolbar setup in
     * onCreate after super.onCreate.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityEventsBinding>(this, R.layout.activity_events)
    }

    /**
     * Falls back to 0 when the intent has no such extra. The value goes into the reactor's initial
     * state and into both pages.
     */
    private val topEventId: Int by lazy { intent.getIntExtra(topEventIdKey, 0) }

    private val navigator by lazy { EventsNavigator(WeakReference(this)) }

    /**
     * The initial state reads the stored area name once, on first access. Later area changes
     * arrive as ReloadArea actions.
     */
    override val reactor by lazy {
        EventsReactor(
            EventsState(topEventId, eventAreaCategoryService.selectedAreaName()),
            eventRepository
        )
    }

    private val adAnalytics = AdControlPVAnalytics()

    private val pickupScreenName = "イベント_おすすめイベント"
    private val pickupListScreenName = "${pickupScreenName}一覧"

    private val eventRepository by lazy {
        EventRepository(EventDataStore(this))
    }

    private val eventAreaCategoryService by lazy {
        EventAreaCategoryService(eventRepository)
    }

    override fun containerFragmentManager() = supportFragmentManager

    override fun getContainerId() = R.id.container

    /**
     * Only dispatches here, and the pager moves when the new state's pageIndex comes back through
     * the state subscription.
     */
    override fun onTabSelected(position: Int) {
        reactor.dispatch(EventsAction.SelectPage(position))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        supportActionBar?.title = "イベントカレンダー"

        binding.setDelegate(this)

        val controller = PickupEventsEpoxyController(WeakReference(this), WeakReference(this))
        binding.recyclerView.adapter = controller.adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // Each Unit the bottom sheet posts after saving a category becomes a ReloadArea action,
        // observed on the main thread.
        subscription = EventAreaCategoryEventBusHolder.instance.observe().observeOnMain().subscribe { reactor.dispatch(EventsAction.ReloadArea) }

        // Index 0 holds the Current list and index 1 the Future list, matching the state's
        // pageIndex. Both pages get topEventId.
        binding.viewPager.adapter =
            ExecFragmentPagerAdapter(
                supportFragmentManager,
                listOf(
                    ExecFragment("") { EventsFragment.newInstance(topEventId, EventsFragment.Companion.Type.Current) },
                    ExecFragment("") { EventsFragment.newInstance(topEventId, EventsFragment.Companion.Type.Future) }
                )
            )

        binding.viewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // Setting currentItem from the state subscription also fires this callback.
                    // The equality check stops that echo from dispatching SelectPage again for a
                    // page the state already holds.
                    if (position == reactor.currentState.pageIndex) {
                        return
                    }
                    reactor.dispatch(EventsAction.SelectPage(position))
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
            }
        )

        reactor.states.observeOnMain().subscribe { state ->
            binding.viewPager.currentItem = state.pageIndex
            binding.setState(state)

            // Runs on every state emission whose eventsDto has pickup data, so each such emission
            // sends a page view and replaces the pickup list. The area name is read fresh from the
            // service each time.
            state.eventsDto?.pickup?.apply {
                adAnalytics.sendPageView(
                    AnalyticsInputImpl.State(
                        pickupListScreenName,
                        mapOf(
                            "page_group" to "イベント",
                            "page_group_detail" to pickupListScreenName,
                            "event_area_name" to eventAreaCategoryService.selectedAreaName()
                        )
                    )
                )
                controller.setData(events)
            }
        }

        reactor.navigations.observeOnMain().subscribe { navigator.navigate(it) }
    }

    override fun onDestroy() {
        super.onDestroy()

        subscription?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        adAnalytics.isEnabled = true

        // Dispatched on every resume, including the first one after onCreate, so the data reloads
        // each time the screen comes back to the front.
        reactor.dispatch(EventsAction.Refresh)
    }

    /**
     * The sheet's own duplicate check keeps repeated taps from stacking sheets.
     */
    override fun showCategoryPicker() = EventAreaCategoriesBottomSheetFragment.show(supportFragmentManager)

    override fun onEventClicked(dto: EventListItemDTO, tapArea: Int) {

        // The tap is tracked before Navigate is dispatched, and tapArea is sent exactly as the
        // controller reported it.
        AnalyticsService.track(
            AnalyticsInputImpl.Action(
                "${pickupScreenName}タップ",
                mapOf(
                    "action_page" to pickupListScreenName,
                    "tap_area" to tapArea
                )
            )
        )

        reactor.dispatch(EventsAction.Navigate(EventsDestination.EventDetail(dto)))
    }
}
