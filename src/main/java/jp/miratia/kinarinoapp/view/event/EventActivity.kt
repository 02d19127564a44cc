/*
 * Shows the detail screen for one event and drives it through an EventReactor. Taps, menu items
 * and lifecycle callbacks become EventAction values passed to reactor.accept. In onCreate the
 * activity subscribes to two reactor streams: each state sets the toolbar title, the options menu
 * and the Epoxy-backed RecyclerView, and each Destination goes to the Navigator. Both
 * subscriptions are held in one CompositeDisposable that onDestroy disposes, and a Load is sent on
 * every resume.
 */
package jp.miratia.kinarinoapp.view.event

import action.EventAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.fragment.BaseActivity
import repository.EventDataStore as EventRemoteDataSource
import repository.EventRepository
import domain.EventReactor
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import app.binding.visibility.setupActionBar
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.event.EventDetailDTO
import jp.miratia.dto.event.EventListItemDTO
import jp.miratia.kinarinoapp.FooterItemBindingModel_
import jp.miratia.kinarinoapp.HeaderItemBindingModel_
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.databinding.ActivityEventBinding
import app.common2.indexingId
import app.common2.inflateMenuWithTint as inflateMenu
import app.common2.observeOnMain
import app.common2.universalLink
import jp.miratia.kinarinoapp.service.analytics.AdControlPVAnalytics
import jp.miratia.kinarinoapp.service.analytics.Catalyst as AnalyticsTracker
import jp.miratia.kinarinoapp.service.analytics.ReadingListAnalytics as BookmarkAnalytics
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButtonObserver
import jp.miratia.kinarinoapp.view.event.epoxy.EventEpoxyController
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast
import pockettoast.MyPocketToastObserver as PocketPromoteDialogObserver
import jp.miratia.kinarinoapp.view.util.itemdecoration.InsetDividerItemDecoration
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import kotlin.collections.mapOf
import kotlin.lazy
import navigation.Destination
import navigation.Navigator
import pocket.PocketActions
import reading.ReadingBookmarkButtonDelegate as PocketListItemClickListener
import state.EventViewState

class EventActivity : BaseActivity(),
    EventView,
    PocketActions,
    PocketListItemClickListener {

    // Falls back to the id carried by the launch data when no id extra was given
    private val eventIdAndIsLaunchFromIndexing: Pair<Int, Boolean> by lazy {
        // -1 is the marker for a missing extra. Both companion factories always set this key, so
        // -1 means the activity was started by some other intent.
        val eventId = intent.getIntExtra("keyEventId", -1)
        val isLaunchFromUniversalLink = (eventId == -1)
        val id = if (isLaunchFromUniversalLink) {
            this.indexingId()
        } else {
            eventId
        }
        // For example, an extra of 42 gives (42, false), and a missing extra gives (indexingId(),
        // true); the flag is exposed as isLaunchFromIndexing and passed to the reactor.
        Pair(id, isLaunchFromUniversalLink)
    }

    private val listItemDTO: EventListItemDTO? by lazy {
        // Only createIntentWithDTO puts this extra, so an id-only launch leaves it null and the
        // reactor's initial state is built from null.
        intent.getSerializableExtra("keyEventListItemDTO") as EventListItemDTO?
    }

    private val binding: ActivityEventBinding by lazy {
        // The first access calls setContentView. In onCreate that first access is
        // setSupportActionBar(binding.toolBar), after super.onCreate, and the pocket button and
        // toast properties read from this same binding.
        DataBindingUtil.setContentView<ActivityEventBinding>(this, R.layout.activity_event)
    }

    override val addMyPocketContentButton: AddMyPocketContentButton by lazy {
        binding.addMyPocketContentButton
    }

    override val myPocketTopToast: MyPocketTopToast by lazy {
        binding.myPocketTopToast
    }

    /**
     * The same page name goes to the reactor and to bookmark tracking, so both report the same
     * page.
     */
    private val eventPageName = "イベント_詳細ページ"

    /**
     * Created eagerly so the reactor gets this instance; onResume enables it just before each
     * Load.
     */
    private val analytics = AdControlPVAnalytics()

    private val disposables = CompositeDisposable()

    /**
     * The loading view's retry sends the same Load action that onResume sends.
     */
    private val loadingListener = object : LoadingView.OnRetryListener {
        override fun onRetry() {
            reactor.accept(EventAction.Load)
        }
    }

    override val reactor: EventReactor by lazy {
        val initialState = EventViewState(listItemDTO)
        // Each press-bookmark event on the shared bus is mapped to an UpdatePressBookmarkState
        // action, so bookmark changes made outside this screen reach this reactor's state.
        val bookmarkReactions =
            BookmarkEventBusHolder
                .pressEventBus
                .events
                .map { EventAction.UpdatePressBookmarkState(it) }
        // Reading the pair here resolves the lazy id. The reactor itself is first built when
        // onCreate subscribes to reactor.state.
        val eventId = eventIdAndIsLaunchFromIndexing.first
        val activityReactor =
            EventReactor(
                initialState,
                bookmarkReactions,
                eventId,
                analytics,
                eventPageName,
                isLaunchFromIndexing,
                EventRepository(EventRemoteDataSource(this))
            )

        activityReactor
    }

    private val controller: EventEpoxyController by lazy {
        // The activity and the retry listener are wrapped in WeakReference, so the controller does
        // not hold them strongly.
        val epoxyController =
            EventEpoxyController(WeakReference(this), WeakReference(this), WeakReference(loadingListener))
        epoxyController
    }

    private val navigator: Navigator by lazy {
        Navigator(WeakReference(this))
    }

    private val isLaunchFromIndexing: Boolean
        get() {
            return eventIdAndIsLaunchFromIndexing.second
        }

    /**
     * The pocket button's sheet and dialogs are shown through the support fragment manager.
     */
    override val dialogFragmentManager: FragmentManager
        get() = supportFragmentManager

    /**
     * tapArea records where the tap came from; the header menu passes a fixed string, and body
     * buttons pass their own.
     */
    private fun trackCalendarTap(tapArea: String) {
        AnalyticsTracker.track(
            AnalyticsInputImpl.Action(
                "イベント_詳細_カレンダー登録ボタンクリック",
                mapOf(
                    "action_page" to "イベント_詳細",
                    "tap_area" to tapArea,
                    "a.action" to "イベント_詳細_カレンダー登録ボタンクリック"
                )
            )
        )
    }

    private fun trackShareTap(tapArea: String) {
        AnalyticsTracker.track(
            AnalyticsInputImpl.Action(
                "イベント_詳細_シェアボタンクリック",
                mapOf(
                    "action_page" to "イベント_詳細",
                    "tap_area" to tapArea
                )
            )
        )
    }

    override fun onBookmarkClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState) {
        // clickType is set before the action is dispatched, so the button knows a single click
        // caused the change.
        binding.addMyPocketContentButton.clickType = AddMyPocketContentButton.ClickType.SingleClick
        // Removing a bookmark is not tracked; only adding one is tracked, before the Bookmark
        // action.
        if (bookmarkViewState.isBookmarked) {
            reactor.accept(EventAction.Unbookmark(readingViewState, bookmarkViewState))
        } else {
            BookmarkAnalytics.trackBookmark(readingViewState, eventPageName)
            reactor.accept(EventAction.Bookmark(readingViewState, bookmarkViewState))
        }
    }

    override fun onReadingListAction(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState) {
        val kind = readingViewState.content
        // Only press items navigate, to their detail page with the current bookmark state; other
        // content kinds do nothing.
        if (kind is ReadingListElementViewState.ContentState.PressState) {
            reactor.accept(EventAction.Navigate(Destination.PressDetail(kind.press, bookmarkViewState)))
        }
    }

    override fun onShareTap(tapArea: String) {
        trackShareTap(tapArea)
        reactor.accept(EventAction.Share)
    }

    override fun onCalendarTap(tapArea: String) {
        trackCalendarTap(tapArea)
        reactor.accept(EventAction.RegisterCalendar)
    }

    override fun onMapTap(title: String, mapDTO: EventDetailDTO.Map) {
        reactor.accept(EventAction.Navigate(Destination.Map(title, mapDTO)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The universal-link launch is tracked before the layout is set, and only when the intent
        // carries such a link.
        intent?.let {
            it.universalLink()?.let { universalLink ->
                AnalyticsTracker.track(
                    AnalyticsInputImpl.Action(
                        "ユニバーサルリンク起動",
                        mapOf("universal_link" to universalLink)
                    )
                )
            }
        }

        setSupportActionBar(binding.toolBar)
        supportActionBar?.let {
            it.setupActionBar(this)
        }

        binding.setActivity(this)

        binding.recyclerView.adapter = controller.adapter
        // The divider is drawn between list items, but the lambda excludes header and footer
        // models.
        binding.recyclerView.addItemDecoration(
            InsetDividerItemDecoration(
                this,
                InsetDividerItemDecoration.Companion.ListPadding.CommonListPadding(this).padding
            ) { it is HeaderItemBindingModel_ || it is FooterItemBindingModel_ }
        )

        // Each emitted state is applied in this order: title, menu invalidation, list data.
        disposables.add(reactor.state
            .observeOnMain()
            .subscribe(object : Consumer<EventViewState> {
                override fun accept(viewState: EventViewState) {
                    binding.toolBar.title = viewState.title

                    // NOTE: invoke invalidateOptionsMenu() will trigger onCreateOptionsMenu()
                    invalidateOptionsMenu()

                    controller.setData(viewState)
                }
            }))

        // Navigation is a separate stream, so a Destination is handled once and is not replayed
        // with state.
        disposables.add(reactor.navigation
            .observeOnMain()
            .subscribe(object : Consumer<Destination> {
                override fun accept(navTo: Destination) {
                    navigator.navigate(navTo)
                }
            }))

        binding.addMyPocketContentButton.setOnClickListener { binding.addMyPocketContentButton.showAddToPocketSheet(dialogFragmentManager) }
        // Both observers follow the activity lifecycle and share the same button and fragment
        // manager.
        lifecycle.addObserver(AddMyPocketContentButtonObserver(binding.addMyPocketContentButton, supportFragmentManager))
        lifecycle.addObserver(PocketPromoteDialogObserver(binding.addMyPocketContentButton, supportFragmentManager))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // When the menu is hidden, nothing is inflated, but returning true still lets the menu be
        // shown once a later state makes it visible.
        if (reactor.currentState.isMenuVisible) {
            menuInflater.inflateMenu(this, R.menu.event_menu, menu)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button closes the screen. The calendar and share items reuse the same tap
        // handlers as the body buttons, so tracking and the dispatched action are the same.
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.event_menu_calender -> {
                onCalendarTap("ヘッダー")
                true
            }
            R.id.event_menu_share -> {
                onShareTap("ヘッダー")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.setEnabled(true)
        // Runs on every resume, including after returning from a screen this activity navigated
        // to, so the data is refreshed each time.
        reactor.accept(EventAction.Load)
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops state and navigation callbacks from touching the
        // binding or navigator during or after teardown.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onUrlTap(url: String, trackActionDTO: CatalystTrackActionDTO?) {
        // Tracking happens only when a track DTO is given; navigation to the web destination
        // always happens.
        trackActionDTO?.let {
            AnalyticsTracker.track(AnalyticsInputImpl.Action(it.trackAction, it.parameters))
        }

        reactor.accept(EventAction.Navigate(Destination.Web(url)))
    }

    override fun onBookmarkLongClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState): Boolean {
        // Marks the change as a long click for the button. Tracking runs only when the item is not
        // yet bookmarked, with the extra flag set to true.
        binding.addMyPocketContentButton.clickType = AddMyPocketContentButton.ClickType.LongClick
        if (!bookmarkViewState.isBookmarked) {
            BookmarkAnalytics.trackBookmark(readingViewState, eventPageName, true)
        }

        // Unlike a single click, a long click always sends Bookmark, whatever the current bookmark
        // state.
        reactor.accept(EventAction.Bookmark(readingViewState, bookmarkViewState))
        // Returning true consumes the long press, so no click follows.
        return true
    }

    companion object {
        /**
         * Sets only the id, so listItemDTO stays null and the screen starts from an empty initial
         * state.
         */
        fun createIntentWithId(context: Context, id: Int) =
            Intent(context, EventActivity::class.java).apply {
                putExtra("keyEventId", id)
            }

        fun createIntentWithDTO(context: Context, listItemDTO: EventListItemDTO) =
            Intent(context, EventActivity::class.java).apply {
                // The id is copied from the DTO so eventId is not -1, and the launch-data fallback
                // is skipped.
                putExtra("keyEventId", listItemDTO.id)
                putExtra("keyEventListItemDTO", listItemDTO)
            }
    }
}
