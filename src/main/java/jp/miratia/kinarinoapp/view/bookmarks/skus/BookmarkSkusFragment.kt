/*
 * Shows the user's bookmarked mall SKUs as an infinitely scrolling list, loading each page from
 * the bookmarks web API either unfiltered or filtered by the current search query. An
 * InfiniteScrollingReactor owns paging and view state and also receives bookmark, my-pocket
 * selection, SKU and loading-state events merged from shared event buses. The Epoxy controller
 * calls back into this fragment for item, cart-button and bookmark taps, which become tracking
 * calls plus reactor actions. The search stream must be taken from the parent in onAttach before
 * onViewCreated subscribes to it. Each search emission updates searchQuery, which the request
 * builder, analytics and no-hits view all read, and then triggers a reload.
 */
package jp.miratia.kinarinoapp.view.bookmarks.skus

import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import io.reactivex.rxjava3.core.Observable
import jp.miratia.kinarinoapp.view.bookmarks.skus.BookmarkSkusDelegate
import jp.miratia.kinarinoapp.view.bookmarks.skus.SkuBookmarkButtonDelegate
import app.common2.WeakReferenceUtil
import app.common2.applySchedulers
import app.bookmark.InfiniteScrollingReactor
import app.navigation.destination.ItemNavigation
import app.navigation.destination.ItemNavigator
import app.navigation2.Consumer
import app.skulist.viewstate.SkusLoadingViewState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.view.mypocket.create.SelectedMyPocketContents
import app.model.content.InfiniteScrollingViewState
import app.support.AnalyticsTracker
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.CommonListType
import jp.miratia.dto.sku.ButtonActionType
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.sku.MallSkusDTO
import jp.miratia.kinarinoapp.service.analytics.BookmarkCatalystParams
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.CatalystParam
import jp.miratia.kinarinoapp.service.eventbus.HiddenChangedEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.MyPocketContentsEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.ReloadEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.sku.BookmarkSkuEventHolder
import jp.miratia.kinarinoapp.service.webapi.BookmarksWebAPI
import jp.miratia.kinarinoapp.view.bookmarks.BookmarkListProvider
import jp.miratia.kinarinoapp.view.bookmarks.skus.epoxy.BookmarkSkusChange
import jp.miratia.kinarinoapp.view.bookmarks.skus.epoxy.BookmarkSkusEpoxyController
import jp.miratia.kinarinoapp.view.util.MyPocketActions
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment

class BookmarkSkusFragment :
    InfiniteScrollingFragment<MallSkusDTO, BookmarkSkusChange, ItemNavigation>(),
    BookmarkSkusDelegate,
    SkuBookmarkButtonDelegate {
    companion object {
        private const val keyBookmarkCatalystParams = "keyBookmarkCatalystParams"
        private const val keyCommonListType = "keyCommonListType"
        /**
         * Stores both values as serializable arguments; the lazy properties below read them back,
         * so a fragment created any other way throws on first access.
         */
        fun newInstance(
            bookmarkCatalystParams: BookmarkCatalystParams,
            commonListType: CommonListType
        ): BookmarkSkusFragment {
            return BookmarkSkusFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(keyBookmarkCatalystParams, bookmarkCatalystParams)
                    putSerializable(keyCommonListType, commonListType)
                }
            }
        }
    }

    /**
     * Assigned in onAttach; reading it before attachment throws because it is lateinit.
     */
    private lateinit var searchEventsObservable: Observable<String>
    private var searchDisposable: Disposable? = null
    private var reloadDisposable: Disposable? = null
    private var hiddenDisposable: Disposable? = null

    /**
     * Empty means no search is active; it selects the API call, the analytics parameters and the
     * no-hits message.
     */
    private var searchQuery = ""

    private val bookmarkCatalystParams by lazy {
        val bundle = requireArguments()
        // API 33 and later use the typed getSerializable overload, and older versions use the
        // deprecated cast; a missing value makes the !! throw on first access.
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(keyBookmarkCatalystParams, BookmarkCatalystParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(keyBookmarkCatalystParams) as BookmarkCatalystParams?
        }
        params!!
    }
    /**
     * Evaluated on every read, so it follows the query at the moment of the tap rather than when
     * the list loaded.
     */
    private val actionPage: String
        get() = if (searchQuery.isEmpty()) {
            bookmarkCatalystParams.listParam.state
        } else {
            bookmarkCatalystParams.searchResultsParam.state
        }

    /**
     * Built lazily on first use; the request builder reads searchQuery on every call, so a Reload
     * after a query change fetches search results instead of the full list.
     */
    override val dispatcher: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
            InfiniteScrollingViewState(),
            object : AnalyticsTracker<MallSkusDTO> {
                override fun buildRequest(page: Int): Observable<MallSkusDTO> {
                    return if (searchQuery.isEmpty()) {
                        BookmarksWebAPI().createRequest()
                            .skus(page)
                    } else {
                        BookmarksWebAPI().createRequest()
                            .searchSkus(page, searchQuery)
                    }
                }

                // Ignores the returned DTO; the tracking input depends only on the page number and
                // the current query.
                override fun buildTrackingInput(page: Int, dto: MallSkusDTO): AnalyticsInputImpl? {
                    return analyticsInput(page)
                }
            },
            screenTracker,
            MagazineRepository(context?.let { MagazineDataSource(it) }),
            Observable.merge(
                BookmarkEventBusHolder.skuBus.asObservable().ofType(BookmarkEvent.SkuEvent::class.java).map{ BookmarkSkusChange.Bookmark(it) },
                MyPocketContentsEventBusHolder.getSelectedMyPocketContentsBus().asObservable().map{ BookmarkSkusChange.SelectedMyPocket(it as SelectedMyPocketContents) },
                BookmarkSkuEventHolder.skuDTOEventBus.asObservable().map{ BookmarkSkusChange.BookmarkSku(it as MallSkuDTO) },
                BookmarkSkuEventHolder.skuLoadingViewEventBus.asObservable().map{ BookmarkSkusChange.Load(it as SkusLoadingViewState) }
            ),
            weakReference = WeakReference(context)
        )
    }
    /**
     * Every reference handed to the controller is weak, so it never keeps the context or this
     * fragment alive; its first access also forces commonListType to be read from the arguments.
     */
    private val controller by lazy {
        BookmarkSkusEpoxyController(
            WeakReference(context),
            wDelegate = WeakReference(this),
            wSkuBookmarkButtonDelegate = WeakReference(this),
            wBottomLoadingViewDelegate = WeakReference(retryListener),
            commonListType = commonListType
        )
    }
    /**
     * requireContext throws if the navigator is first used while the fragment is detached.
     */
    private val contentNavigator: ItemNavigator by lazy {
        ItemNavigator(WeakReference(requireContext()))
    }
    /**
     * Set in onAttach only when the host context implements MyPocketActions; when it is null,
     * Select-mode taps do nothing.
     */
    private var selectionListener: MyPocketActions? = null

    private val commonListType by lazy {
        val bundle = requireArguments()
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(keyCommonListType, CommonListType::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(keyCommonListType) as CommonListType?
        }
        type!!
    }
    /**
     * A single no-hits fragment is created lazily and held weakly; once it is collected, render
     * stops updating it.
     */
    override val wNoHitsFragment: WeakReference<BookmarkSkuSearchNoHitsFragment> by lazy {
        WeakReference(BookmarkSkuSearchNoHitsFragment.newInstance())
    }

    /**
     * Falls back to true when there is no context, which is the case while the fragment is
     * detached.
     */
    private val areNotificationsEnabled: Boolean
        get() {
            context?.let { context ->
                return NotificationManagerCompat.from(context)
                    .areNotificationsEnabled()
            }
            return true
        }

    /**
     * With no query, page 1 gives the list state with paging=1 added to its data. With query "x",
     * page 1 gives null, so nothing is tracked, and page 2 gives the search-results state with
     * paging=2. The pair added to the map replaces any existing "paging" entry.
     */
    private fun analyticsInput(page: Int): AnalyticsInputImpl? {
        // While searching, only pages after the first one are tracked
        val param: CatalystParam? = if (searchQuery.isEmpty()) {
            bookmarkCatalystParams.listParam
        } else if (page > 1) {
            bookmarkCatalystParams.searchResultsParam
        } else {
            null
        }
        return param?.let {
            AnalyticsInputImpl.State(it.state, it.data + ("paging" to page))
        }
    }

    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = emptyList()

    /**
     * Each call builds a new vertical LinearLayoutManager from the current context.
     */
    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    override val epoxyController: BookmarkSkusEpoxyController  get() {
        return controller
    }

    /**
     * The SKU's catalyst, when present, is tracked before the list type decides what happens next:
     * Browse navigates to the detail screen through the reactor, and Select hands the SKU to the
     * host.
     */
    override fun onItemClick(sku: MallSkuDTO) {
        sku.catalyst?.let {
            Catalyst.trackAction(it)
        }

        when (commonListType) {
            CommonListType.Browse -> dispatcher.navigate(ItemNavigation.ToDetail(sku))
            CommonListType.Select -> selectionListener?.onSkuSelected(sku)
        }
    }

    /**
     * Every tap is logged with the current action page and button label, even for action types
     * that fall through to the empty else branch.
     */
    override fun onSkuButtonClick(sku: MallSkuDTO) {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "お気に入り_アイテム_カートボタンクリック",
                mapOf(
                    "action_page" to actionPage,
                    "tap_area" to sku.buttonLabel
                )
            )
        )

        when (sku.buttonActionType) {
            ButtonActionType.AddCart -> {
                dispatcher.dispatch(InfiniteScrollingReactor.Action.AddCart(sku))
            }

            // Unlike the tracking call above, this passes a fixed action page rather than the
            // search-dependent actionPage.
            ButtonActionType.RegisterRestockNotice -> {
                dispatcher.dispatch(
                    InfiniteScrollingReactor.Action.RegisterRestockNotice(
                        sku = sku,
                        areNotificationsEnabled = areNotificationsEnabled,
                        actionPage = "お気に入り_アイテム"
                    )
                )
            }

            ButtonActionType.UnregisterRestockNotice -> {
                dispatcher.dispatch(
                    InfiniteScrollingReactor.Action.UnregisterRestockNotice(
                        sku = sku,
                        areNotificationsEnabled = areNotificationsEnabled
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * A null isBookmarked ignores the tap; true dispatches an unbookmark with no tracking, and
     * false tracks the addition first and then dispatches a bookmark.
     */
    override fun onBookmarkClick(mallSkuDTO: MallSkuDTO) {
        mallSkuDTO.isBookmarked?.let {
            if (it) {
                // unbookmark
                dispatcher.dispatch(
                    InfiniteScrollingReactor.Action.SkuUnbookmark(
                        sku = mallSkuDTO,
                        areNotificationsEnabled = areNotificationsEnabled
                    )
                )
            } else {
                // bookmark
                Catalyst.track(
                    AnalyticsInputImpl.Action(
                        "お気に入り追加(SKU)",
                        mapOf("action_page" to "お気に入り_アイテム")
                    )
                )
                dispatcher.dispatch(
                    InfiniteScrollingReactor.Action.SkuBookmark(
                        sku = mallSkuDTO,
                        areNotificationsEnabled = areNotificationsEnabled,
                        actionPage = "お気に入り_アイテム"
                    )
                )
            }
        }
    }

    /**
     * Exposes the same reactor instance as dispatcher, so both names drive one state.
     */
    override val presenter: InfiniteScrollingReactor get() {
        return dispatcher
    }

    /**
     * Navigation emitted by the reactor is consumed by the ItemNavigator.
     */
    override val pagingSource: Consumer<ItemNavigation>  get() {
        return contentNavigator
    }

    /**
     * The parent fragment must implement BookmarkListProvider, or the cast throws. The search
     * stream is taken here because onViewCreated subscribes to it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val provider = parentFragment as BookmarkListProvider
        searchEventsObservable = provider.bookmarks

        // A safe cast, so a host that does not implement MyPocketActions leaves the listener null
        // instead of throwing.
        selectionListener = context as? MyPocketActions
    }

    /**
     * The three disposables stay null until onViewCreated runs, so the safe calls skip them when
     * the view was never created.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        searchDisposable?.dispose()
        reloadDisposable?.dispose()
        hiddenDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Removing the animator applies list changes immediately, without the RecyclerView change
        // animations.
        binding.recyclerView.itemAnimator = null

        // The first page is requested before the search subscription starts; if the search stream
        // emits on subscribe, a Reload follows straight after.
        this.dispatcher.dispatch(InfiniteScrollingReactor.Action.LoadFirstPage)

        // doOnNext stores the query before the scheduler switch, so when Reload reaches the
        // request builder it already sees the new query.
        searchDisposable = searchEventsObservable.doOnNext { searchQuery = it }
            .applySchedulers()
            .subscribe { this.dispatcher.dispatch(InfiniteScrollingReactor.Action.Reload) }
        // Other screens can force this list to reload through the shared bookmarks-view reload
        // bus.
        reloadDisposable =
            ReloadEventBusHolder.getBookmarksView().asObservable()
                .applySchedulers()
                .subscribe { dispatcher.dispatch(InfiniteScrollingReactor.Action.Reload) }
        // Hidden-state changes from the shared bus are forwarded to updateHiddenState.
        hiddenDisposable =
            HiddenChangedEventBusHolder.getBus().asObservable()
                .applySchedulers()
                .subscribe { isHiddenChanged ->
                    updateHiddenState(isHiddenChanged)
                }
    }

    /**
     * Widens the weak reference's type parameter so WeakReferenceUtil.get can take it.
     */
    private fun getNoHitsFragment(): WeakReference<Fragment?> {
        return (wNoHitsFragment as WeakReference<Fragment?>)
    }

    /**
     * Once the reactor's current state is not loading, the no-hits view is switched between the
     * no-favorites and no-search-results messages according to the query; the method returns early
     * if that fragment has already been collected.
     */
    override fun render(viewState: InfiniteScrollingViewState) {
        super.render(viewState)

        if (!dispatcher.currentViewState.isLoading) {
            val noHitsFragment =
                WeakReferenceUtil.get(getNoHitsFragment()) as? BookmarkSkuSearchNoHitsFragment
                    ?: return
            if (searchQuery.isEmpty()) {
                noHitsFragment.showNoHitsViewType(BookmarkSkuSearchNoHitsFragment.NoHitsViewType.NoFavorite)
            } else {
                noHitsFragment.showNoHitsViewType(BookmarkSkuSearchNoHitsFragment.NoHitsViewType.NoSearchResult)
            }
        }
    }
}
