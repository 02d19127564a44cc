/*
 * Shows the mall top screen as a six-column grid fed by an InfiniteScrollingReactor and forwards
 * the Epoxy controller's click callbacks to navigation. The reactor's first request reuses the
 * observable cached in MallTopDTOHolder when there is one; a reload always calls MallWebAPI. Each
 * successful load goes through loadMallTop, which caches the DTO, saves tab info and posts badge
 * counts. Most callbacks first track a Catalyst action, then navigate through either
 * dispatcher.navigate or pagingSource.accept. onAttach must run before any callback, because it
 * sets pagingSource and the pocket host from the activity. The caption tracker's timer follows the
 * view and lifecycle callbacks, and the scroll listener feeds it the progress tags on screen.
 */
package jp.miratia.kinarinoapp.view.pickupitems

import io.reactivex.rxjava3.core.Observable
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bookmark.ItemBookmarkButtonDelegate
import app.data.HistoryItemDatesStore
import app.binding.visibility.getParentFragmentManagerOrNull
import app.itemsearch.state.ItemSearchStateHolder
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.dto.core.NotificationTextLinkDTO
import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.coupon.CouponConstraintInfo
import jp.miratia.dto.core.coupon.CouponType
import jp.miratia.dto.item.GenreDTO
import jp.miratia.dto.item.MallItemWithTrackActionDTO
import jp.miratia.dto.itemsearch.MallSearchItemsBannerWithCatalystDTO
import jp.miratia.dto.mall.MallTopDTO
import jp.miratia.dto.mall.MallTopDTOHolder
import jp.miratia.dto.settings.SettingsDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.storeletter.StoreLetterWithTrackActionDTO
import jp.miratia.dto.topic.TopicBannerDTO
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.kinarinoapp.PickupItemProgressTagBindingModel
import jp.miratia.kinarinoapp.service.analytics.CaptionProgressTracker
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.ReadingListAnalytics
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionUpdater
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement
import jp.miratia.kinarinoapp.service.eventbus.CartBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.ItemTabEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.NotificationBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.MallWebAPI
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivity
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivityResult
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener
import jp.miratia.kinarinoapp.view.main.MainView
import jp.miratia.kinarinoapp.view.pickupitems.epoxy.PickupItemsEpoxyController
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkusBottomSheetFragment
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import jp.miratia.repository.item.HistoryItemDatesRepository
import mvi.reactor.Reactor
import app.navigation10.NavigationEvent
import app.navigation10.NavigationHandler
import app.navigation2.Consumer
import app.pocket.AddMyPocketHost
import app.prefs2.SharedPreferencesProvider
import app.bookmark.InfiniteScrollingReactor
import app.support.AnalyticsTracker
import navigation.ViewEvents
import app.model.content.InfiniteScrollingViewState
import mypocket.MagazineRepository
import mypocket.MagazineDataSource

class PickupItemsFragment :
    InfiniteScrollingFragment<MallTopDTO, PickupItemsFragment.PickupAction, NavigationEvent>(),
    PickupItemsListener, ItemBookmarkButtonDelegate, RenveLiaListener, ActivityResultCallback<ActivityResult> {

    /**
     * registerForActivityResult has to be called while the fragment is being created, so it sits
     * in a property initializer; passing this as the callback sends every result to
     * onActivityResult below.
     */
    private val renveLiaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)

    /**
     * Assigned in onAttach, so reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var pagingSource: Consumer<NavigationEvent>

    /**
     * Also set in onAttach by casting the host; a host that does not implement AddMyPocketHost
     * throws ClassCastException there.
     */
    private lateinit var addMyPocketContentButtonDelegate: AddMyPocketHost

    /**
     * Shared by the scroll listener, the lifecycle timer calls, the reload tracker (which clears
     * shown captions) and buildAnalyticsInput (which sets its parameters).
     */
    private val analyticsTracker = CaptionProgressTracker()

    /**
     * スパン数（カラム数）
     */
    private val spanCount: Int = 6

    /**
     * A getter rather than a stored value, so each loadMallTop call sends the ids read at request
     * time.
     */
    private val historyItemDates get() = historyItemDatesRepository.getItemIds()

    /**
     * The controller's spanSizeLookup decides how many of the six columns each model takes, so a
     * row can hold one full-width model or several narrower ones.
     */
    override fun createLayoutManager(): GridLayoutManager = GridLayoutManager(context, spanCount).apply {
        spanSizeLookup = epoxyController.spanSizeLookup
    }

    /**
     * Lazy because requireContext fails before attach. The fragment is passed four times because
     * it implements several listener interfaces, and weak references keep the controller from
     * holding the fragment alive.
     */
    override val epoxyController: PickupItemsEpoxyController by lazy {
        PickupItemsEpoxyController(
            WeakReference(this),
            WeakReference(this),
            WeakReference(this),
            WeakReference(this),
            WeakReference(retryListener),
            WeakReference(requireContext())
        ).apply {
            // Keeps the controller's span total equal to the layout manager's; otherwise span
            // sizes would be computed against a different column count.
            spanCount = this@PickupItemsFragment.spanCount
        }
    }

    /**
     * The getter builds a new decoration each time it is read; it uses the same spanSizeLookup so
     * spacing matches each model's width.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = listOf(
            PickupItemsSpacingDecoration(
                requireContext(),
                spanCount,
                spacingDp = 15,
                spanSizeLookup = epoxyController.spanSizeLookup
            )
        )

    /**
     * Lazy, so the reactor and its subscriptions to the bookmark buses are created on first
     * access.
     */
    override val dispatcher: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
            InfiniteScrollingViewState(),
            object : AnalyticsTracker<MallTopDTO> {
                // The offset is not used: the whole top screen comes in one response, taken from
                // the holder's cached observable if present, otherwise from the network.
                override fun buildRequest(offset: Int): Observable<MallTopDTO> =
                    MallTopDTOHolder.getMallTopDTOObservable() ?: loadMallTop()

                override fun buildTrackingInput(pageOffset: Int, dto: MallTopDTO): AnalyticsInputImpl? =
                    buildAnalyticsInput(dto)
            },
            screenTracker,
            MagazineRepository(context?.let { MagazineDataSource(it) }),
            Observable.merge(
                BookmarkEventBusHolder.mergeAllBuses().map { PickupAction.Bookmark(it) },
                BookmarkEventBusHolder.itemBus.asObservable().map { PickupAction.Bookmark(it) },
            ),
            reloadTracker = object : AnalyticsTracker<MallTopDTO> {
                // A reload clears the captions recorded as shown so they are counted again, and
                // bypasses the holder's cache by always calling loadMallTop.
                override fun buildRequest(offset: Int): Observable<MallTopDTO> {
                    analyticsTracker.clearShownCaptions()
                    return loadMallTop()
                }

                override fun buildTrackingInput(pageOffset: Int, dto: MallTopDTO): AnalyticsInputImpl? {
                    return buildAnalyticsInput(dto)
                }
            }
        )
    }

    private val historyItemDatesRepository: HistoryItemDatesRepository by lazy {
        HistoryItemDatesRepository(HistoryItemDatesStore(context))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not a MainView; the weak reference
        // keeps the handler from holding the activity.
        pagingSource = NavigationHandler(WeakReference<MainView>(context as MainView))
        addMyPocketContentButtonDelegate = context as AddMyPocketHost
    }

    override fun onPause() {
        super.onPause()
        // Pausing here, and resuming in onResume, keeps time spent in the background out of the
        // tracker's timer.
        analyticsTracker.pauseTimer()
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.resumeTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.itemAnimator = null

        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // GridLayoutManager extends LinearLayoutManager, so this cast succeeds for the
                    // grid; any other manager ends the callback.
                    val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
                    when (layoutManager) {
                        is LinearLayoutManager -> {
                            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                            // Both positions are NO_POSITION (-1) when nothing is laid out;
                            // without this check the loop would ask the adapter for position -1.
                            if (firstVisibleItemPosition == RecyclerView.NO_POSITION) return
                            // The range is inclusive: first 3 and last 7 check positions 3 to 7,
                            // five models. Every scroll callback reports every visible tag again.
                            for (adapterPosition in firstVisibleItemPosition..lastVisibleItemPosition) {
                                val epoxyModel = epoxyController.adapter.getModelAtPosition(adapterPosition)
                                if (epoxyModel is PickupItemProgressTagBindingModel) {
                                    analyticsTracker.onCaptionShown(epoxyModel.getProgressTitle())
                                }
                            }
                        }
                    }
                }
            }
        )
        // Started after the scroll listener is attached; onPause and onResume then stop and
        // restart the timer.
        analyticsTracker.startTimer()
    }

    override fun onReadingClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState) {
        val content = readingViewState.content
        // Only press content leads anywhere; other content types are ignored.
        when (content) {
            is ReadingListElementViewState.ContentState.PressState -> {
                Catalyst.trackAction(content.press.catalyst)
                dispatcher.navigate(NavigationEvent.ToPress(content.press, bookmarkViewState))
            }
            else -> {}
        }
    }

    /**
     * The action is tracked even when the DTO is null, since trackAction receives the null
     * catalyst; navigation happens only for a non-null DTO.
     */
    override fun onMallItemClicked(itemWithTrackActionDTO: MallItemWithTrackActionDTO?) {
        Catalyst.trackAction(itemWithTrackActionDTO?.catalyst)
        itemWithTrackActionDTO?.run {
            dispatcher.navigate(NavigationEvent.ToItem(content, Catalyst.getCurrentKey()))
        }
    }

    override fun onMallItemFavorited(itemWithTrackActionDTO: MallItemWithTrackActionDTO?) {
        Catalyst.trackAction(itemWithTrackActionDTO?.catalyst)
        // Opens the item page from the content, the same destination as onMallItemClicked.
        itemWithTrackActionDTO?.content?.run {
            dispatcher.navigate(NavigationEvent.ToItem(this, Catalyst.getCurrentKey()))
        }
    }

    override fun onNotificationLinkClick(notificationTextLinkDTO: NotificationTextLinkDTO) {
        Catalyst.trackAction(notificationTextLinkDTO.catalyst)
        dispatcher.navigate(NavigationEvent.ToChromeCustomTabs(notificationTextLinkDTO.url))
    }

    override fun addBookmark(store: MallStoreDTO, bookmarkViewState: BookmarkViewState) {
        // 何もしない
    }

    override fun onBannerSelected(dto: WebViewBannerDTO, catalyst: CatalystTrackActionDTO?) {
        Catalyst.trackAction(catalyst)
        pagingSource.accept(NavigationEvent.ToWebView(dto.url))
    }

    override fun onGenreSelected(dto: GenreDTO) {
        Catalyst.trackAction(dto.catalyst)
        val searchCondition = ItemSearchConditionFactory.fromDto(dto.searchCondition)
        dispatcher.navigate(NavigationEvent.ToItemSearch(searchCondition))
    }

    override fun onActivityResult(result: ActivityResult) {
        // A cancelled result or one without an intent is dropped. Otherwise the RenveLia choice is
        // applied to an empty search condition, so no earlier filters carry over.
        if (result.resultCode != Activity.RESULT_OK) return
        val intent = result.data ?: return
        val activityResult = RenveLiaActivityResult.fromIntent(intent)
        val condition = ItemSearchConditionUpdater.updateRenveLia(
            activityResult,
            ItemSearchConditionFactory.empty()
        )
        dispatcher.navigate(NavigationEvent.ToItemSearch(condition))
    }

    override fun removeBookmark(store: MallStoreDTO, bookmarkViewState: BookmarkViewState) {
        Catalyst.trackAction(store.catalyst)
        dispatcher.navigate(NavigationEvent.ToStore(store, bookmarkViewState))
    }

    override fun onBannerClick(dto: MallSearchItemsBannerWithCatalystDTO) {
        Catalyst.trackAction(dto.catalyst)
        dto.content.searchCondition?.also {
            // fromDto may return null; the return then leaves onBannerClick itself, because also
            // is inline. If the banner has no search condition, nothing happens after tracking.
            val condition = ItemSearchConditionFactory.fromDto(it) ?: return
            dispatcher.navigate(NavigationEvent.ToItemSearch(condition))
        }
    }

    override fun onMoreItemsBrandShown(moreItemsButtonForBrand: MallTopDTO.MoreItemsButtonForBrand) {
        Catalyst.trackAction(moreItemsButtonForBrand.catalyst)
        pagingSource.accept(NavigationEvent.ToItemSearchResult(moreItemsButtonForBrand.searchCondition))
    }

    override fun onMoreItemsFooterClicked(moreItemsButton: MallTopDTO.MoreItemsButton) {
        Catalyst.trackAction(moreItemsButton.catalyst)
        // A non-empty page key selects an item tab by its index. Otherwise the page menu content
        // is opened if present; with neither, the click is only tracked.
        if (moreItemsButton.transitionTabPageKey.isNotEmpty()) {
            val index = SharedPreferencesProvider.launchServiceSharedPreferences.indexOfPageKey(moreItemsButton.transitionTabPageKey)
            dispatcher.navigate(NavigationEvent.ToItemTab(ViewEvents.Items(index)))
        } else {
            moreItemsButton.transitionPageMenuContent?.also {
                pagingSource.accept(NavigationEvent.ToItemList(it))
            }
        }
    }

    override fun onMoreItemsButtonClicked(moreItemsButton: MallTopDTO.MoreItemsButton) {
        Catalyst.trackAction(moreItemsButton.catalyst)
        // Unlike the footer handler, this does not check for an empty page key; the index from
        // indexOfPageKey is used as returned.
        val index = SharedPreferencesProvider.launchServiceSharedPreferences.indexOfPageKey(moreItemsButton.transitionTabPageKey)
        dispatcher.navigate(NavigationEvent.ToItemTab(ViewEvents.Items(index)))
    }

    override fun onBookmarkClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState) {
        // The pocket host is told the click type before the bookmark action is dispatched.
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.SingleClick)

        // A bookmarked element is unbookmarked; otherwise the add is tracked and then dispatched.
        if (bookmarkViewState.isBookmarked) {
            dispatcher.dispatch(InfiniteScrollingReactor.Action.Unbookmark(readingViewState))
        } else {
            ReadingListAnalytics.trackAddToBookmark(readingViewState, Catalyst.getCurrentKey())
            dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))
        }
    }

    override fun onBookmarkLongClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState): Boolean {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.LongClick)

        // A long press always dispatches Bookmark, whatever the current state; the add is tracked
        // only when the element is not yet bookmarked.
        if (!bookmarkViewState.isBookmarked) {
            ReadingListAnalytics.trackAddToBookmark(readingViewState, Catalyst.getCurrentKey(), longTap = true)
        }
        dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))
        // Returning true consumes the long click, so a normal click is not delivered after it.
        return true
    }

    override fun onElementSelected(element: RenveLiaElement) {
        Catalyst.trackAction(element.catalyst)
        // The element's child data set is stored in ItemSearchStateHolder before the activity
        // starts; its result returns through onActivityResult.
        ItemSearchStateHolder.setPrimaryDataSet(element.childDataSet)
        val intent = RenveLiaActivity.createIntent(requireContext(), element.title)
        renveLiaLauncher.launch(intent)
    }

    override fun onCatalystSelected(catalystTrackActionDTO: CatalystTrackActionDTO) {
        Catalyst.trackAction(catalystTrackActionDTO)
        pagingSource.accept(NavigationEvent.TopicsList)
    }

    override fun onCatalystTracked(trackActionCatalyst: CatalystTrackActionDTO) {
        Catalyst.trackAction(trackActionCatalyst)
        pagingSource.accept(NavigationEvent.StoreLetterList)
    }

    override fun onStoreLetterTracked(storeLetterWithTrackActionDTO: StoreLetterWithTrackActionDTO) {
        Catalyst.trackAction(storeLetterWithTrackActionDTO.catalyst)
        dispatcher.navigate(NavigationEvent.ToLetter(storeLetterWithTrackActionDTO.content))
    }

    override fun onCatalystAction(catalyst: CatalystTrackActionDTO?) {
        Catalyst.trackAction(catalyst)
        pagingSource.accept(NavigationEvent.CouponList)
    }

    override fun onCatalystViewed(catalyst: CatalystTrackActionDTO) {
        Catalyst.trackAction(catalyst)
        // indexOfFirst returns -1 when no Store page menu exists; in that case there is no
        // navigation after tracking.
        val index = SharedPreferencesProvider.launchServiceSharedPreferences.itemPageMenus.indexOfFirst {
            it is SettingsDTO.MallPageMenu.Store
        }
        if (index != -1) {
            dispatcher.navigate(NavigationEvent.ToItemTab(ViewEvents.Items(index)))
        }
    }

    override fun onPickupWebViewOpened(dto: MallTopDTO.SortableContent.PickupWebView.PickupContentWebView) {
        Catalyst.trackAction(dto.catalyst)
        pagingSource.accept(NavigationEvent.ToWebView(dto.content.url))
    }

    override fun onCouponClicked(dto: CouponDTO, catalyst: CatalystTrackActionDTO) {
        Catalyst.trackAction(catalyst)
        // Store coupons and received coupons open a search filtered by the coupon; receivable
        // coupons open the coupon screen. Any other case is only tracked.
        if (dto.type == CouponType.Store || dto.constraintInfo?.type == CouponConstraintInfo.Type.Received) {
            pagingSource.accept(
                NavigationEvent.ToItemsSearchWithCoupon(
                    id = dto.id,
                    title = dto.title,
                    storeId = dto.store?.content?.id
                )
            )
        } else if (dto.constraintInfo?.type == CouponConstraintInfo.Type.Receivable) {
            pagingSource.accept(NavigationEvent.ToCoupon(coupon = dto))
        }
    }

    override fun onTopicBannerClick(dto: TopicBannerDTO, analyticsParameters: Map<*, *>?, catalyst: CatalystTrackActionDTO?) {
        Catalyst.trackAction(catalyst)
        pagingSource.accept(NavigationEvent.ToTopic(dto.topic))
    }

    override fun onTopicAction(topic: TopicDTO, catalyst: CatalystTrackActionDTO?) {
        Catalyst.trackAction(catalyst)
        dispatcher.navigate(NavigationEvent.ToTopic(topic = topic))
    }

    override fun onSkusRequested(skuId: Int) {
        // A fixed action name is tracked with the current page key, before the SKU sheet is shown.
        Catalyst.track(
            AnalyticsInputImpl.Action(
                action = "一覧ページお気に入りボタンクリック",
                data = mapOf(
                    "action_page" to Catalyst.getCurrentKey()
                )
            )
        )
        // The bottom sheet is shown only when a parent fragment manager is available; otherwise
        // the call only tracks.
        getParentFragmentManagerOrNull()?.apply {
            SkusBottomSheetFragment.show(this, skuId)
        }
    }

    /**
     * The reactor serves as the presenter for the base class.
     */
    override val presenter
        get() = dispatcher

    private fun loadMallTop(): Observable<MallTopDTO> =
        MallWebAPI().top2(historyItemDates).doOnNext {
            MallTopDTOHolder.mallTopDTO = it
            SharedPreferencesProvider.itemTabsSharedPreferences.saveTabsInfo(it.updatedTabsInfo)
            ItemTabEventBusHolder.getItemTabsPointDisplayBus().onNext(Unit)
            CartBadgeCountEventBusHolder.getCartBadgeCountBus().post(it.cartItemCount)
            NotificationBadgeCountEventBusHolder.getBus().post(it.notificationCount)
        }

    private fun buildAnalyticsInput(dto: MallTopDTO): AnalyticsInputImpl? =
        dto.top.catalyst?.run {
            analyticsTracker.setAnalyticsParameters(
                mapOf(
                    "action_page" to trackState
                )
            )
            AnalyticsInputImpl.State(trackState, parameters)
        }

    /**
     * Wraps bus events as actions the InfiniteScrollingReactor can receive.
     */
    sealed class PickupAction {
        data class Bookmark(val element: BookmarkEvent) : PickupAction()
    }

    companion object {
        /**
         * Takes no arguments; all data is loaded after the fragment is attached.
         */
        fun createFragment() = PickupItemsFragment()
    }
}
