/*
 * Builds the Today home feed screen: an infinite-scrolling reactor loads the feed, an Epoxy
 * controller draws it on a 10-column grid, and each tap callback from the feed goes either to the
 * navigation dispatcher or to the reactor. When the reactor needs a page, it reuses the observable
 * cached in TodayDTOHolder or calls loadToday. loadToday queries the home API and, as each result
 * arrives, records the load time and DTO, saves the GardaRo title and may schedule a weather
 * refresh. Event buses for bookmarks, horoscope and weather settings, reload requests and
 * scroll-to-top feed either the reactor or the view. Their view-bound subscriptions are made in
 * onViewCreated and disposed in onDestroyView. On the first attach in the process, a coroutine
 * asks the server for a promotion modal and shows at most one dialog, writing a "shown" marker for
 * most kinds before the dialog appears.
 */
package jp.miratia.kinarinoapp.view.today

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import app.binding.visibility.addFragment
import exercise.ExerciseDataSource
import exercise.ExerciseRepository
import app.data.HistoryItemDatesStore
import app.bookmark.InfiniteScrollingReactor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.NotificationState
import jp.miratia.component.core.util.RequestCode
import jp.miratia.component.core.util.TokyoTime
import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.coupon.CouponConstraintInfo
import jp.miratia.dto.core.outfit.OutfitDTO
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.dto.exercise.ExerciseTutorialDTO
import jp.miratia.dto.item.GenreDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.magazine.MagazineIndexDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.promotionmodal.PromotionModalDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.today.TodayDTO
import jp.miratia.dto.today.TodayDTOHolder
import jp.miratia.dto.topic.TopicBannerDTO
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.alarmmanager.PickupUpdateAlarmManager
import jp.miratia.kinarinoapp.service.alarmmanager.WeatherForecastAlarmManager
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionUpdater
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaDataSet
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement
import jp.miratia.kinarinoapp.service.eventbus.HoroscopeSettingsUpdateEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.InfiniteScrollingReloadBusHolder
import jp.miratia.kinarinoapp.service.eventbus.ScrollToTopEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.TodayReloadEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.web.WebURLValidation
import jp.miratia.kinarinoapp.service.webapi.HomeWebAPI
import jp.miratia.kinarinoapp.service.webapi.PromotionModalWebAPI
import jp.miratia.kinarinoapp.view.coupon.promotionmodal.CouponPromotionModalDialogFragment
import jp.miratia.kinarinoapp.view.coupon.promotionmodal.MiratiaCouponPromotionModalDialogFragment
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivityResult
import jp.miratia.kinarinoapp.view.magazine.promotionmodal.MagazineIndexPromotionModalDialogFragment
import jp.miratia.kinarinoapp.view.magazine.promotionmodal.MagazinePromotionModalDialogFragment
import jp.miratia.kinarinoapp.view.main.MainView
import jp.miratia.kinarinoapp.view.today.epoxy.TodayEpoxyController
import jp.miratia.kinarinoapp.view.util.ContentLayoutView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.view.util.promotionmodal.ExercisePromotionModalDialogFragment
import jp.miratia.kinarinoapp.view.util.promotionmodal.LimitedBannerPromotionModalDialogFragment
import jp.miratia.kinarinoapp.view.util.promotionmodal.PopupStorePromotionModalDialogFragment
import jp.miratia.kinarinoapp.view.util.promotionmodal.TopicPromotionModalDialogFragment
import jp.miratia.kinarinoapp.view.weatherforecast.promotionmodal.WeatherForecastPromotionModalDialogFragment
import jp.miratia.kinarinoapp.view.weatherforecast.promotionmodal.WeatherPushSettingModalDialogFragment
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import jp.miratia.repository.item.HistoryItemDatesRepository
import jp.miratia.repository.gardaro.GardaRoRepository
import jp.miratia.repository.weatherforecast.WeatherForecastUpdateEventBusHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mypocket.MagazineDataSource
import mypocket.MagazineRepository
import app.navigation2.Consumer
import app.navigation2.NavigationDispatcher
import app.navigation2.NavigationEvent
import app.support.AnalyticsTracker
import app.prefs2.SharedPreferencesProvider
import press.pickup.PressPickupScheduler
import press.pickup.PressPickupUpdateTimesStore
import system.SystemPreferences
import system.SystemRepository
import system.SystemRepositoryImpl
import util.isSameDay
import app.common2.observeOnMain
import extensions.showToast
import app.common2.subscribeOnIo
import util.toInt
import app.model.content.InfiniteScrollingViewState
import app.common.WeatherAddressStore

/**
 * The type arguments make TodayDTO the page result, UiEvent the change events fed to the reactor
 * and NavigationEvent what the paging source consumes, while TodayCallbacks supplies every tap
 * handler below.
 */
class TodayFragment : InfiniteScrollingFragment<TodayDTO, TodayFragment.UiEvent, NavigationEvent>(), TodayCallbacks {
    /**
     * Holds the subscription to the infinite-scrolling reload bus made in onViewCreated, which
     * only sends analytics; it is disposed in onDestroyView.
     */
    private var disposable: Disposable? = null
    /**
     * Lazy, so the context is read on first use rather than at construction, when no context is
     * attached yet.
     */
    private val exerciseRepository: ExerciseRepository by lazy { ExerciseRepository(ExerciseDataSource(context)) }
    private val magazineRepository: MagazineRepository by lazy { MagazineRepository(context?.let { MagazineDataSource(it) }) }
    /**
     * Consulted only by loadPromotionModal, which requests no modal while isUpdating is true.
     */
    private val systemRepository: SystemRepository by lazy { SystemRepositoryImpl("8.5.5", context?.let { SystemPreferences(it) }) }
    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the scope, and onDetach
     * cancels it to stop a pending modal request.
     */
    private val job = SupervisorJob()
    /**
     * Coroutines run on the main dispatcher, so the dialog fragments in the show* methods are
     * added from the main thread after the suspended API call returns.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private val gardaRoRepository: GardaRoRepository by lazy { GardaRoRepository() }
    private val historyItemDatesRepository by lazy { HistoryItemDatesRepository(HistoryItemDatesStore(context)) }
    /**
     * Whether an address is stored decides between the push-setting and forecast branches in the
     * weather modal and action handlers, and whether loadToday fetches a forecast.
     */
    private val weatherForecastRepository by lazy { WeatherAddressStore() }
    /**
     * Created once, hidden, and it outlives the view: onViewCreated detaches it from any earlier
     * parent and adds it to the new frameTop.
     */
    private val updateButton by lazy { ContentLayoutView(requireContext()).apply { visibility = View.GONE } }
    /**
     * hasElapsedTime decides in onResume between showing the update button and scheduling pickup
     * alarms, and a RefreshRequest on the reload bus prunes its stored times.
     */
    private val pressRepository by lazy { PressPickupScheduler(context?.let { PressPickupUpdateTimesStore(it) }) }
    private var todayReloadDisposable: Disposable? = null
    /**
     * Page name taken from the last loaded DTO's catalyst by getAnalyticsState; it stays empty
     * until the first load, so analytics and item navigation sent earlier carry an empty page
     * name.
     */
    private var trackState: String = ""
    private val pickupUpdateAlarmManager by lazy { PickupUpdateAlarmManager(requireContext()) }
    private val weatherForecastUpdateAlarmManager by lazy { WeatherForecastAlarmManager(requireContext()) }
    /**
     * Merged into the reactor's changeStream; it carries the Shown(true/false) events from
     * onResume, onPause and onHiddenChanged. As a PublishSubject it replays nothing, so events
     * emitted before the reactor subscribes are lost.
     */
    private val subject: PublishSubject<UiEvent> = PublishSubject.create()
    private var scrollToTopDisposable: Disposable? = null
    /**
     * Assigned in onAttach with the new context each time; any callback reached before the first
     * attach would throw UninitializedPropertyAccessException.
     */
    lateinit var contentNavigator: NavigationDispatcher

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. The same launcher also goes to the controller and to
     * the URL parsing in onTitleClick and onWebViewBannerSelected, so those results also arrive in
     * onRenveLiaResult.
     */
    private val renveLiaLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onRenveLiaResult)
    /**
     * Handed to the controller; a RESULT_OK from the screen it starts triggers a full reload in
     * onRefreshResult.
     */
    val reloadLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onRefreshResult)

    /**
     * The superclass sends paging navigation through the same dispatcher that the tap handlers
     * use.
     */
    override val pagingSource: Consumer<NavigationEvent> get() = contentNavigator

    /**
     * Both the dispatcher and the presenter the superclass sees are this single lazy reactor.
     */
    override val dispatcher: InfiniteScrollingReactor get() = reactor

    override val presenter get() = reactor

    /**
     * Lazy, so the trackers, the merged streams and the event-bus subscriptions inside are built
     * only when the superclass or a handler first touches the reactor.
     */
    private val reactor: InfiniteScrollingReactor by lazy { InfiniteScrollingReactor(
        initialState = InfiniteScrollingViewState(),
        analyticsTracker = object : AnalyticsTracker<TodayDTO> {
            // The page number is ignored: the feed is one page, served from TodayDTOHolder's
            // cached observable when one exists and otherwise loaded from the API.
            override fun buildRequest(page: Int): Observable<TodayDTO> =
                TodayDTOHolder.getTodayDTOObservable() ?: loadToday()

            override fun buildTrackingInput(
                page: Int,
                result: TodayDTO,
            ): AnalyticsInputImpl = getAnalyticsState(result)
        },
        screenTracker = screenTracker,
        activity = MagazineRepository(context?.let { MagazineDataSource(it) }),
        changeStream = Observable.merge(
            BookmarkEventBusHolder.itemBus.asObservable().map { UiEvent.Bookmark(it) },
            BookmarkEventBusHolder.skuBus.asObservable().map { UiEvent.Bookmark(it) },
            subject,
        ),
        additionalActionSources = Observable.merge(
            HoroscopeSettingsUpdateEventBusHolder.getBus().asObservable().map { InfiniteScrollingReactor.Action.Reload },
            WeatherForecastUpdateEventBusHolder.bus.stream().map { InfiniteScrollingReactor.Action.Reload },
        ),
        // Used for pull-to-refresh: always reloads from the API.
        reloadTracker = object : AnalyticsTracker<TodayDTO> {
            // hideUpdateButton runs when the request is built, not when it is subscribed. Wrapping
            // loadToday in just(Unit).flatMap defers the API call until subscription, and each
            // result then posts RefreshRequest, which the handler in onViewCreated turns into
            // pruneElapsedTimes.
            override fun buildRequest(page: Int): Observable<TodayDTO> {
                hideUpdateButton()
                return Observable.just(Unit)
                    .flatMap { loadToday() }
                    .doOnNext { TodayReloadEventBusHolder.getBus().post(TodayReloadEventBusHolder.TodayReloadEvent.RefreshRequest) }
            }

            override fun buildTrackingInput(
                page: Int,
                result: TodayDTO,
            ): AnalyticsInputImpl.State = getAnalyticsState(result)
        },
        eventTracker = eventTracker,
    ) }

    /**
     * Change events for the reactor: bookmark changes from both bookmark buses, and whether the
     * screen is currently shown.
     */
    sealed class UiEvent {
        data class Bookmark(val element: BookmarkEvent) : UiEvent()
        data class Shown(val isShown: Boolean) : UiEvent()
    }

    override val epoxyController: TodayEpoxyController get() = controller

    private val controller: TodayEpoxyController by lazy {
        // The host activity must implement MainView, or this cast throws
        // ClassCastException when the controller is first used.
        TodayEpoxyController(
            WeakReference(noHitsRetryListener),
            WeakReference(context),
            WeakReference(this),
            WeakReference(context as MainView),
            WeakReference(reloadLauncher),
            WeakReference(renveLiaLauncher),
            WeakReference(activity?.supportFragmentManager),
        ).apply {
            // The controller must use the same span count as the layout manager and the item
            // decoration so that its spanSizeLookup sizes fit the grid.
            setSpanCount(this@TodayFragment.spanCount)
        }
    }
    /**
     * Width of the grid in spans; createLayoutManager, the controller and TodaySpanItemDecoration
     * all read it. It is initialized at construction, before any lazy value that reads it runs.
     */
    val spanCount: Int = 10

    /**
     * Each show* method writes its marker before adding the dialog, so the marker is saved even if
     * adding the dialog fails. Here the released date goes into magazineRepository, whose index
     * released date loadPromotionModal sends with the next request.
     */
    private fun showMagazineIndexPromotionModal(content: PromotionModalDTO.Content.MagazineIndexPromotionModalDTO) {
        magazineRepository.saveIndexLatestReleasedDate(content.latestReleasedDate)
        // The request code passed is the enum constant's ordinal.
        MagazineIndexPromotionModalDialogFragment.newInstance(
            RequestCode.MagazineIndexPromotionModal.ordinal,
            this,
            content,
        ).addFragment(activity?.supportFragmentManager)
    }

    /**
     * Saves the magazine's latest released date through magazineRepository before showing the
     * dialog; magazineRepository.magazineReleasedDate is one of the values loadPromotionModal
     * sends.
     */
    private fun showMagazinePromotionModal(content: PromotionModalDTO.Content.MagazinePromotionModalDTO) {
        magazineRepository.saveLatestReleasedDate(content.latestReleasedDate)
        MagazinePromotionModalDialogFragment.newInstance(
            activity?.supportFragmentManager,
            this,
            content,
            this
        ).addFragment(activity?.supportFragmentManager)
    }

    /**
     * shownStoreId is the same preference that loadPromotionModal passes to the API, so the next
     * request reports this store as already shown.
     */
    private fun showPopupStorePromotionModal(content: PromotionModalDTO.Content.PopupStorePromotionModalDTO) {
        SharedPreferencesProvider.promotionModalSharedPreferences
            .shownStoreId = content.store.id
        PopupStorePromotionModalDialogFragment.newInstance(
            activity?.supportFragmentManager,
            this,
            content,
            this
        ).addFragment(activity?.supportFragmentManager)
    }

    /**
     * topicPublishedAt is read back in loadPromotionModal and sent with the next request.
     */
    private fun showTopicPromotionModal(content: PromotionModalDTO.Content.TopicPromotionModalDTO) {
        SharedPreferencesProvider.promotionModalSharedPreferences
            .topicPublishedAt = content.publishedAt
        TopicPromotionModalDialogFragment.newInstance(
            activity?.supportFragmentManager,
            this,
            content,
            this
        ).addFragment(activity?.supportFragmentManager)
    }

    private fun showWeatherForecastPromotionModal(weatherForecastPromotionModalDTO: PromotionModalDTO.Content.WeatherForecastPromotionModalDTO) {
        // Marks this modal type as displayed in the weather preferences, from which
        // loadPromotionModal builds weather_forecast_modal_displayed_map.
        SharedPreferencesProvider.weatherForecastSharedPreferences
            .markModalDisplayed(weatherForecastPromotionModalDTO.type)

        // Only a "push_setting" modal on a device with a stored address gets the push-setting
        // dialog. A "push_setting" modal without an address, or any other type, gets the general
        // forecast dialog.
        val dialog = if (weatherForecastPromotionModalDTO.type == "push_setting"
            && weatherForecastRepository.hasAddress()) {
            WeatherPushSettingModalDialogFragment.show(
                activity?.supportFragmentManager,
                this,
                this
            )
        } else {
            WeatherForecastPromotionModalDialogFragment.show(
                activity?.supportFragmentManager,
                this,
                weatherForecastPromotionModalDTO,
                this
            )
        }
        dialog.addFragment(activity?.supportFragmentManager)
    }

    /**
     * Navigates through the reactor with renveLiaLauncher attached, so the started screen's result
     * comes back to onRenveLiaResult.
     */
    private fun dispatchRenveLia(dataSet: RenveLiaDataSet, title: String) {
        reactor.navigate(
            NavigationEvent.RenveLia(renveLiaLauncher, dataSet, title)
        )
    }

    /**
     * Cancelled results and results without data do nothing. Otherwise the returned selection is
     * applied to an empty search condition, and the item search opens with that condition.
     */
    private fun onRenveLiaResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val intent = result.data ?: return
        val condition = ItemSearchConditionUpdater.updateRenveLia(
            RenveLiaActivityResult.fromIntent(intent),
            ItemSearchConditionFactory.empty()
        )
        reactor.navigate(NavigationEvent.ItemSearch(condition))
    }

    /**
     * Any result code other than RESULT_OK leaves the feed as it is.
     */
    private fun onRefreshResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        reactor.dispatch(InfiniteScrollingReactor.Action.Reload)
    }

    override fun onBookmarkAction(
        youtubeContent: YoutubeContentListItemDTO,
        bookmarkViewState: BookmarkViewState,
        catalyst: CatalystTrackActionDTO?
    ) {
        // A null catalyst is skipped, so nothing is tracked and navigation still happens.
        catalyst?.let(Catalyst::trackAction)

        contentNavigator.navigate(
            NavigationEvent.YoutubeContent(
                dto = youtubeContent,
                bookmarkViewState = bookmarkViewState
            )
        )
    }

    override fun onLinkClick(title: String?, catalyst: CatalystTrackActionDTO?) {
        catalyst?.let(Catalyst::trackAction)

        // A null title becomes an empty string for the outfit list.
        contentNavigator.navigate(NavigationEvent.OutfitList(title ?: ""))
    }

    override fun onMoreCouponRequested() {
        contentNavigator.navigate(NavigationEvent.CouponList)
    }

    /**
     * Tracks an explicit Action built from the element's trackAction and parameters, then opens
     * the next RenveLia level for the element's child data set.
     */
    override fun onElementSelected(element: RenveLiaElement) {
        element.catalyst?.let {
            Catalyst.track(AnalyticsInputImpl.Action(
                action = it.trackAction,
                data = it.parameters
            ))
        }

        dispatchRenveLia(element.childDataSet, element.title)
    }

    override fun onCatalystAction(catalyst: CatalystTrackActionDTO?) {
        // The nullable catalyst is passed to trackAction as it is, unlike the handlers that skip a
        // null catalyst with let.
        Catalyst.trackAction(catalyst)

        reactor.navigate(NavigationEvent.CouponList)
    }

    override fun onReadingClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState) {
        // Each content kind maps to a pair of navigation event and catalyst. For movie and
        // store-letter content the pair is null to null, so that tap neither tracks nor navigates.
        val (navigationEvent, catalyst) = when (val contentState = readingViewState.content) {
            is ReadingListElementViewState.ContentState.PressState -> NavigationEvent.Press(
                press = contentState.press,
                bookmarkViewState = bookmarkViewState
            ) to contentState.press.catalyst

            is ReadingListElementViewState.ContentState.MovieContentState -> null to null
            is ReadingListElementViewState.ContentState.MagazineState -> NavigationEvent.Magazine(
                dto = contentState.magazine,
                bookmarkViewState = bookmarkViewState
            ) to contentState.magazine.catalyst

            is ReadingListElementViewState.ContentState.YoutubeContentState -> NavigationEvent.YoutubeContent(
                dto = contentState.youtubeContent,
                bookmarkViewState = bookmarkViewState
            ) to contentState.youtubeContent.catalyst

            is ReadingListElementViewState.ContentState.StoreLetterState -> null to null
        }

        catalyst?.let(Catalyst::trackAction)
        // This navigation goes through the reactor, while most other handlers use contentNavigator
        // directly.
        navigationEvent?.let(reactor::navigate)
    }

    override fun onPermitted() {
        contentNavigator.navigate(NavigationEvent.Help)
    }

    override fun onIndexSelected(magazineIndexDTO: MagazineIndexDTO) {
        contentNavigator.navigate(NavigationEvent.MagazineIndex(magazineIndexDTO))
    }

    override fun onGenreClick(dto: GenreDTO) {
        // Tracking happens only when the genre has a catalyst; the search then opens with the
        // genre's own search condition.
        dto.catalyst?.let {
            Catalyst.track(AnalyticsInputImpl.Action(
                action = it.trackAction,
                data = it.parameters,
            ))
        }

        reactor.navigate(NavigationEvent.ItemSearchResult(
            dto = dto.searchCondition,
        ))
    }

    override fun onCatalystClick(catalyst: CatalystTrackActionDTO?) {
        // Tracks the catalyst, even a null one, then sends the login event through the reactor.
        Catalyst.trackAction(catalyst)

        reactor.navigate(NavigationEvent.Login)
    }

    override fun onSearchConditionSelected(searchItemsCondition: MallSearchItemsConditionDTO) {
        contentNavigator.navigate(NavigationEvent.ItemSearchResult(dto = searchItemsCondition))
    }

    override fun onWeatherForecastAction(
        weatherForecastDTO: WeatherForecastDTO,
        contentType: String
    ) {
        // A "push_setting" action opens Help when an address is already stored and the forecast
        // screen when none is stored; every other content type opens the forecast screen.
        if (contentType == "push_setting") {
            if (weatherForecastRepository.hasAddress()) {
                contentNavigator.navigate(NavigationEvent.Help)
            } else {
                contentNavigator.navigate(NavigationEvent.WeatherForecast(dto = weatherForecastDTO))
            }
        } else {
            contentNavigator.navigate(NavigationEvent.WeatherForecast(dto = weatherForecastDTO))
        }
    }

    /**
     * Grid with spanCount columns; the controller's spanSizeLookup decides how many of the 10
     * columns each model takes.
     */
    override fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, spanCount)
            .apply {
                spanSizeLookup = controller.spanSizeLookup
            }
    }

    override fun onPressClick(dto: PressDTO, bookmarkViewState: BookmarkViewState, catalyst: CatalystTrackActionDTO?) {
        catalyst?.let(Catalyst::trackAction)

        contentNavigator.navigate(NavigationEvent.Press(
            press = dto,
            bookmarkViewState = bookmarkViewState
        ))
    }

    override fun onItemClick(dto: MallItemDTO, catalyst: CatalystTrackActionDTO?) {
        catalyst?.let(Catalyst::trackAction)

        // The current trackState goes along as the page name, so the item screen learns which feed
        // page it came from.
        contentNavigator.navigate(
            NavigationEvent.Item(
                dto = dto,
                pageName = trackState,
            )
        )
    }

    override fun onCouponClicked(dto: CouponDTO, catalyst: CatalystTrackActionDTO) {
        Catalyst.trackAction(catalyst)
        // Only a Receivable constraint opens the coupon screen. Any other type, including a
        // missing constraintInfo, opens an item search filtered to the coupon's store, whose id
        // may be null.
        when (dto.constraintInfo?.type) {
            CouponConstraintInfo.Type.Receivable -> {
                reactor.navigate(NavigationEvent.Coupon(
                    dto = dto
                ))
            }
            else -> {
                val condition = ItemSearchConditionFactory.withStoreId(
                    id = dto.id,
                    title = dto.title,
                    storeId = dto.store?.content?.id,
                    available = true
                )
                reactor.navigate(NavigationEvent.ItemSearch(condition))
            }
        }
    }

    override fun onTitleClick(url: String, catalyst: CatalystTrackActionDTO?) {
        Catalyst.trackAction(catalyst)

        // The URL becomes a navigation event that is sent through the reactor. The context must be
        // a MainView, or the cast throws ClassCastException.
        WebURLValidation.parseUrlRequest(
            url = url,
            launcher = renveLiaLauncher,
            activity = activity?.supportFragmentManager,
            mainActivity = WeakReference(context as MainView),
        ).also(reactor::navigate)
    }

    /**
     * The getter builds a new decoration on each access, using the same span count and lookup as
     * the layout manager.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = listOf<RecyclerView.ItemDecoration>(
            TodaySpanItemDecoration(requireContext(), spanCount, controller.spanSizeLookup)
        )

    override fun onWeatherClick(dto: WeatherForecastDTO, catalyst: CatalystTrackActionDTO?) {
        catalyst?.let(Catalyst::trackAction)

        contentNavigator.navigate(
            NavigationEvent.WeatherForecast(dto = dto)
        )
    }

    override fun onOutfitClick(dto: OutfitDTO) {
        // Only a non-null catalyst on the DTO is tracked before the outfit screen opens.
        dto.catalyst?.let(Catalyst::trackAction)

        contentNavigator.navigate(
            NavigationEvent.GalroLio(
                dto = dto
            )
        )
    }

    override fun onMagazineSelected(magazineListItemDTO: MagazineListItemDTO) {
        // The bookmark state is built from the magazine DTO itself, because this callback receives
        // none.
        contentNavigator.navigate(
            NavigationEvent.Magazine(
                dto = magazineListItemDTO,
                bookmarkViewState = BookmarkViewState(magazineListItemDTO),
            )
        )
    }

    /**
     * contentNavigator is rebuilt on every attach so that it holds the current context. Because
     * the flag lives in the companion object, the promotion modal is requested once per process,
     * not once per fragment instance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        contentNavigator = NavigationDispatcher(WeakReference(context))
        if (isFirstAttach) {
            isFirstAttach = false
            loadPromotionModal()
        }
    }

    /**
     * Disposes the three bus subscriptions made in onViewCreated, so a recreated view subscribes
     * afresh without doubling handlers, and stops the pending weather-forecast update alarm.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        disposable?.dispose()
        todayReloadDisposable?.dispose()
        scrollToTopDisposable?.dispose()

        // Touching this lazy manager here creates it if loadToday never did, which needs a
        // context; the fragment is still attached at this point.
        weatherForecastUpdateAlarmManager.cancelAlarm()
    }

    override fun onDetach() {
        // Cancelling the job stops a promotion-modal request still in flight, so no dialog is
        // added after detach; this scope cannot launch again afterwards.
        job.cancel()
        super.onDetach()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible reruns the onResume checks directly, because hide and show do not call
        // onResume; hiding only reports Shown(false).
        if (!hidden) {
            onResume()
        } else {
            subject.onNext(UiEvent.Shown(false))
        }
    }

    override fun onPause() {
        super.onPause()
        // Pickup alarms run only while the screen is resumed, and onResume schedules them again
        // when no pickup time has elapsed.
        pickupUpdateAlarmManager.cancelAlarms()
        subject.onNext(UiEvent.Shown(false))
    }

    override fun onResume() {
        super.onResume()
        // A resumed but invisible fragment does nothing more, so it sends no Shown(true),
        // schedules no alarms and does no stale reload.
        if (!isVisibleToUser) {
            return
        }
        subject.onNext(UiEvent.Shown(true))
        // If a pickup time has already passed, the update button appears so the user can reload;
        // otherwise the alarms are scheduled for the upcoming times.
        if (pressRepository.hasElapsedTime()) {
            updateButton.visibility = View.VISIBLE
        } else {
            pickupUpdateAlarmManager.scheduleAlarms()
        }
        // Reloads when the cached feed comes from an earlier Tokyo day, so a feed loaded at 23:50
        // is refreshed on a resume at 00:10.
        if (isTodayStale) {
            reactor.dispatch(InfiniteScrollingReactor.Action.Reload)
        }
    }

    // True when the cached data was loaded on an earlier day.
    private val isTodayStale: Boolean
        get() {
            // With no recorded load date the result is false, so no stale reload happens before
            // the first successful load.
            return TodayDTOHolder.lastLoadedDate?.let { calendar ->
                !calendar.isSameDay(TokyoTime.getTokyoCalendar())
            } ?: false
        }

    /**
     * Sent with every home request as its first argument.
     */
    private fun historyItemDates() = historyItemDatesRepository.getItemIds()

    private fun loadToday(): Observable<TodayDTO> {
        // The force-update flag is "1" when the exercise feature is enabled and "0" otherwise.
        val isForceUpdate = if (exerciseRepository.isEnabled) "1" else "0"
        // A new HomeWebAPI is created per load, and all the side effects below sit in doOnNext, so
        // they run only when a result arrives. A failed request leaves TodayDTOHolder unchanged.
        return HomeWebAPI().request.home(historyItemDates(), isForceUpdate)
            .doOnNext { todayDTO ->
                TodayDTOHolder.also {
                    // The load time is taken in Tokyo time, the same zone isTodayStale compares
                    // against.
                    it.lastLoadedDate = TokyoTime.getTokyoCalendar()
                    it.todayDTO = todayDTO
                }

                // The selected GardaRo title may be null when the DTO carries no today forecast,
                // and it is saved as it is.
                gardaRoRepository.saveGardaRo(todayDTO.weatherForecastDTO?.today?.selectedGardaRoTitle)
                // Finds the first MainCarousel object, then the first WeatherForecast element
                // inside it; if either is missing, the chain stops and nothing is fetched or
                // scheduled.
                todayDTO.objects.find { it.element is TodayDTO.Object.Content.MainCarousel }
                    ?.let { obj -> obj.element as TodayDTO.Object.Content.MainCarousel }
                    ?.contents
                    ?.find { it is TodayDTO.Object.MainCarouselElement.WeatherForecast }
                    ?.let { content -> content as TodayDTO.Object.MainCarouselElement.WeatherForecast }
                    ?.let { weatherForecast ->
                        if (weatherForecast.citySetting) {
                            // With city setting on, a forecast for the city is fetched in the
                            // background only when no address is stored yet; errors are turned
                            // into completion and dropped.
                            if (!weatherForecastRepository.hasAddress()) {
                                weatherForecastRepository.fetchForecast(weatherForecast.weatherForecast.cityName)
                                    .onErrorComplete()
                                    .subscribeOnIo()
                                    .subscribe()
                            }
                            // The next update is scheduled after the server's secondsUntilUpdate,
                            // whenever citySetting is true, whether or not an address was stored.
                            weatherForecastUpdateAlarmManager.scheduleUpdate(weatherForecast.weatherForecast.secondsUntilUpdate.toLong())
                        }
                    }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateButton.let { button ->
            (button.parent as ViewGroup?)?.removeView(button)
            binding.frameTop.addView(button, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Click handling is set on the button's binding root, not on the ContentLayoutView
            // itself.
            button.binding.root.setOnClickListener(this::onUpdateButtonClick)
        }

        // RefreshRequest, which reloadTracker posts after each pull-to-refresh, prunes elapsed
        // pickup times. ReloadRequest shows the update button, and ClearRequest reloads the feed
        // at once.
        todayReloadDisposable = TodayReloadEventBusHolder.getBus().asObservable()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe {
                when (it) {
                    TodayReloadEventBusHolder.TodayReloadEvent.RefreshRequest -> {
                        pressRepository.pruneElapsedTimes()
                    }
                    TodayReloadEventBusHolder.TodayReloadEvent.ReloadRequest -> {
                        updateButton.visibility = View.VISIBLE
                    }
                    TodayReloadEventBusHolder.TodayReloadEvent.ClearRequest -> {
                        reactor.dispatch(InfiniteScrollingReactor.Action.Reload)
                    }
                }
            }
        // Scroll requests from elsewhere in the app scroll this list to the top; all other event
        // values are ignored.
        scrollToTopDisposable = ScrollToTopEventBusHolder.getBus().asObservable()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe {
                if (it == ScrollToTopEventBusHolder.ScrollToTopEvent.ScrollRequest) {
                    smoothScrollToTop()
                }
            }
        disposable = InfiniteScrollingReloadBusHolder.getBus().asObservable()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe {
                // Records whether the update button was visible at the moment of the
                // pull-to-refresh, together with the current trackState page name.
                val iconState = if (updateButton.visibility == View.VISIBLE) "アイコン表示" else "アイコン非表示"
                Catalyst.track(
                    AnalyticsInputImpl.Action(
                        action = "一覧更新（画面を下に引っ張って更新）",
                        data = mapOf("action_page" to trackState, "icon_update" to iconState)
                    )
                )
            }

        binding.recyclerView.background = ContextCompat.getDrawable(requireContext(), R.color.background)
        // With the item animator removed, model updates redraw without change animations.
        binding.recyclerView.setItemAnimator(null)
        // The visibility tracker lets Epoxy models receive visibility callbacks from this
        // RecyclerView.
        EpoxyVisibilityTracker().attach(binding.recyclerView)
    }

    /**
     * Besides building the state event, it stores the page's trackState, which later click
     * analytics and item navigation read.
     */
    private fun getAnalyticsState(dto: TodayDTO): AnalyticsInputImpl.State {
        trackState = dto.catalyst.trackState
        return AnalyticsInputImpl.State(state = dto.catalyst.trackState, data = dto.catalyst.parameters)
    }

    private fun hideUpdateButton() {
        updateButton.visibility = View.GONE
    }

    /**
     * Hides the button, records the tap with the current page name, reloads the feed through the
     * reactor and scrolls to the top.
     */
    private fun onUpdateButtonClick(v: View) {
        hideUpdateButton()
        Catalyst.track(AnalyticsInputImpl.Action(
            action = "更新トースト_タップ",
            data = mapOf("action_page" to trackState))
        )
        reactor.dispatch(InfiniteScrollingReactor.Action.Reload)
        smoothScrollToTop()
    }

    private fun loadPromotionModal() {
        // While the system repository reports an update in progress, no promotion modal is
        // requested.
        if (systemRepository.isUpdating) return
        scope.launch {
            try {
                val weatherDisplayedMap = SharedPreferencesProvider.weatherForecastSharedPreferences.getShouldDisplayedModalMap()
                // Each map entry becomes key[k]=v, so a weather map with entries a=1 and b=0 gives
                // "weather_forecast_modal_displayed_map[a]=1&weather_forecast_modal_displayed_map[b]=0".
                // An empty map gives an empty string.
                val weatherDisplayedMapQuery = weatherDisplayedMap.map { "weather_forecast_modal_displayed_map[${it.key}]=${it.value}" }.joinToString("&")
                val exerciseDisplayedMap = exerciseRepository.exerciseDisplayedMap()
                val exerciseDisplayedMapQuery = exerciseDisplayedMap.map { "exercise_modal_displayed_map[${it.key}]=${it.value}" }.joinToString("&")
                // A separating "&" is added only when both parts are non-blank. Otherwise plain
                // concatenation yields the single non-empty part, or an empty string when both
                // maps are empty.
                val displayedMapQuery =
                    if (weatherDisplayedMapQuery.isNotBlank() && exerciseDisplayedMapQuery.isNotBlank()) {
                        "$weatherDisplayedMapQuery&$exerciseDisplayedMapQuery"
                    } else {
                        weatherDisplayedMapQuery + exerciseDisplayedMapQuery
                    }
                val exerciseEnabled = if (exerciseRepository.isEnabled) "1" else "0"

                // The markers written by the show* methods come back here: released dates, banner
                // and award start times, topic published time and shown store id. The notification
                // argument is the negated enabled state passed through toInt.
                val content = PromotionModalWebAPI().fetchPromotionModal(
                    displayedMapQuery,
                    (!NotificationState.isNotificationsEnabled()).toInt(),
                    magazineRepository.magazineReleasedDate,
                    magazineRepository.magazineIndexReleasedDate,
                    SharedPreferencesProvider.promotionModalSharedPreferences.limitedBannerStartAt,
                    SharedPreferencesProvider.promotionModalSharedPreferences.awardModalStartAt,
                    SharedPreferencesProvider.promotionModalSharedPreferences.topicPublishedAt,
                    SharedPreferencesProvider.promotionModalSharedPreferences.shownStoreId,
                    exerciseEnabled
                ).content
                // At most one dialog is shown per request; any content kind not listed falls to
                // the empty branch and shows nothing.
                when (val contentDTO = content) {
                    is PromotionModalDTO.Content.MagazinePromotionModalDTO -> showMagazinePromotionModal(contentDTO)
                    is PromotionModalDTO.Content.CouponPromotionModalDTO -> showCouponPromotionModal(contentDTO)
                    is PromotionModalDTO.Content.MiratiaCouponPromotionModalDTO -> showMiratiaCouponPromotionModal(contentDTO)
                    is PromotionModalDTO.Content.WeatherForecastPromotionModalDTO -> showWeatherForecastPromotionModal(contentDTO)
                    is PromotionModalDTO.Content.LimitedBannerPromotionModalDTO -> showLimitedBannerPromotionModal(contentDTO)
                    is PromotionModalDTO.Content.TopicPromotionModalDTO -> showTopicPromotionModal(contentDTO)
                    is PromotionModalDTO.Content.PopupStorePromotionModalDTO -> showPopupStorePromotionModal(contentDTO)
                    is PromotionModalDTO.Content.ExercisePromotionModalDTO -> showExercisePromotionModal(contentDTO)
                    is PromotionModalDTO.Content.MagazineIndexPromotionModalDTO -> showMagazineIndexPromotionModal(contentDTO)
                    else -> {}
                }
            } catch (e: Exception) {
                // Any exception from building the query, the request or showing a dialog becomes a
                // toast, and only while a context is still attached.
                context?.let {
                    showToast(it, "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
                }
            }
        }
    }

    private fun showExercisePromotionModal(modalDTO: PromotionModalDTO.Content.ExercisePromotionModalDTO) {
        // The modal's content type is saved through exerciseRepository before the dialog is added.
        exerciseRepository.saveContentType(type = modalDTO.type)

        ExercisePromotionModalDialogFragment.newInstance(
            activity?.supportFragmentManager,
            this,
            modalDTO,
            this
        ).addFragment(activity?.supportFragmentManager)
    }

    private fun showCouponPromotionModal(content: PromotionModalDTO.Content.CouponPromotionModalDTO) {
        // Coupon modals save no marker before they are shown.
        CouponPromotionModalDialogFragment.newInstance(
            activity?.supportFragmentManager,
            this,
            content,
            this
        ).addFragment(activity?.supportFragmentManager)
    }

    private fun showLimitedBannerPromotionModal(limitedBannerPromotionModalDTO: PromotionModalDTO.Content.LimitedBannerPromotionModalDTO) {
        // An "award" banner records its start time as awardModalStartAt, while every other type
        // records it as limitedBannerStartAt; both are sent with the next modal request.
        if (limitedBannerPromotionModalDTO.type == "award") {
            SharedPreferencesProvider.promotionModalSharedPreferences
                .awardModalStartAt = limitedBannerPromotionModalDTO.startAt
        } else {
            SharedPreferencesProvider.promotionModalSharedPreferences
                .limitedBannerStartAt = limitedBannerPromotionModalDTO.startAt
        }
        // Unlike the other modals, this dialog receives the view lifecycle owner instead of the
        // fragment itself.
        LimitedBannerPromotionModalDialogFragment.newInstance(
            activity?.supportFragmentManager,
            viewLifecycleOwner,
            limitedBannerPromotionModalDTO,
            this
        ).addFragment(activity?.supportFragmentManager)
    }

    private fun showMiratiaCouponPromotionModal(content: PromotionModalDTO.Content.MiratiaCouponPromotionModalDTO) {
        // This coupon modal also saves no marker before it is shown.
        MiratiaCouponPromotionModalDialogFragment.newInstance(
            activity?.supportFragmentManager,
            this,
            content,
            this
        ).addFragment(activity?.supportFragmentManager)
    }

    override fun onStoreSelected(store: MallStoreDTO) {
        contentNavigator.navigate(NavigationEvent.Store2(store))
    }

    override fun onCouponSelected(couponDTO: CouponDTO) {
        contentNavigator.navigate(NavigationEvent.Coupon(
            dto = couponDTO,
        ))
    }

    override fun onExercisesClick(
        dto: TodayDTO.Object.MainCarouselElement.ExercisesDTO,
        catalyst: CatalystTrackActionDTO?
    ) {
        catalyst?.let(Catalyst::trackAction)

        // With exercise enabled the tap sends Exit; otherwise it opens the tutorial when the DTO
        // has pages, and with no pages nothing is navigated.
        val event = when {
            exerciseRepository.isEnabled -> NavigationEvent.Exit
            dto.tutorialPages != null -> dto.tutorialPages?.let { NavigationEvent.ExerciseTutorial(it) }
            else -> null
        }
        event?.let(reactor::navigate)
    }

    override fun onTopicBannerSelected(
        topicBanner: TopicBannerDTO
    ) {
        contentNavigator.navigate(NavigationEvent.TopicFromBanner(topicBanner))
    }

    override fun onTopicSelected(topic: TopicDTO) {
        contentNavigator.navigate(
            NavigationEvent.Topic(dto = topic)
        )
    }

    override fun onTutorialPagesChanged(dtoList: List<ExerciseTutorialDTO>?) {
        // Same choice as onExercisesClick, but the pages come in as the argument.
        val event = when {
            exerciseRepository.isEnabled -> NavigationEvent.Exit
            dtoList != null -> dtoList.let { NavigationEvent.ExerciseTutorial(it) }
            else -> null
        }
        event?.let(reactor::navigate)
    }

    override fun onMagazineClick(
        dto: MagazineListItemDTO,
        bookmarkViewState: BookmarkViewState,
        catalyst: CatalystTrackActionDTO?
    ) {
        catalyst?.let(Catalyst::trackAction)

        // Unlike onMagazineSelected, the bookmark state here comes from the caller.
        contentNavigator.navigate(NavigationEvent.Magazine(
            dto = dto,
            bookmarkViewState = bookmarkViewState
        ))
    }

    override fun onBannerClick(navigation: NavigationEvent, catalyst: CatalystTrackActionDTO?) {
        catalyst?.let(Catalyst::trackAction)

        // Item events get the current trackState as their page name, replacing whatever the banner
        // set; all other events pass through unchanged.
        val event = if (navigation is NavigationEvent.Item) {
            navigation.copy(pageName = trackState)
        } else {
            navigation
        }
        contentNavigator.navigate(event)
    }

    override fun onWebViewBannerSelected(
        webViewBanner: WebViewBannerDTO
    ) {
        // Same URL parsing as onTitleClick, but the resulting event goes to contentNavigator
        // instead of the reactor.
        WebURLValidation.parseUrlRequest(
            webViewBanner.url,
            renveLiaLauncher,
            activity?.supportFragmentManager,
            WeakReference(context as MainView),
        ).also(contentNavigator::navigate)
    }

    companion object {
        // The promotion modal is requested only on the first attach in the process.
        private var isFirstAttach = true

        /**
         * Builds an instance with no arguments; every dependency is set up lazily or in the
         * lifecycle callbacks.
         */
        fun createFragment(): TodayFragment = TodayFragment()
    }
}
