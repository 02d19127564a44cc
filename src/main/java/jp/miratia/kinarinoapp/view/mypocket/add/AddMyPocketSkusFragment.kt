/*
 * Shows a paged, infinitely scrolling list of SKUs not yet in a given pocket, and passes any SKU
 * the user taps to the host activity. The pocket comes from the fragment arguments. A lazily built
 * InfiniteScrollingReactor fetches each page from the pockets web API, using the unregistered
 * listing when the search text is empty and the search endpoint otherwise. Search text comes from
 * the parent fragment's observable, which is captured in onAttach and subscribed in onViewCreated;
 * each emission stores the query and dispatches a reload. Pocket selections from the event bus
 * become list changes for the reactor, and render picks the no-hits view type by whether a query
 * is set.
 */
package jp.miratia.kinarinoapp.view.mypocket.add

import app.support.AnalyticsTracker
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.kinarinoapp.view.bookmarks.skus.BookmarkSkusDelegate
import jp.miratia.kinarinoapp.view.bookmarks.skus.SkuBookmarkButtonDelegate
import app.common2.RxUtils
import app.common2.WeakReferenceUtil
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import app.navigation.destination.ItemNavigation
import app.navigation.destination.ItemNavigator
import app.bookmark.InfiniteScrollingReactor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.Serializable
import java.lang.ref.WeakReference
import jp.miratia.kinarinoapp.view.mypocket.create.SelectedMyPocketContents
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.CommonListType
import jp.miratia.dto.pocket.PocketListItemDTO
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.sku.MallSkusDTO
import jp.miratia.kinarinoapp.service.eventbus.MyPocketContentsEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPI
import jp.miratia.kinarinoapp.view.bookmarks.BookmarkListProvider
import jp.miratia.kinarinoapp.view.bookmarks.skus.BookmarkSkuSearchNoHitsFragment
import jp.miratia.kinarinoapp.view.bookmarks.skus.epoxy.BookmarkSkusEpoxyController
import jp.miratia.kinarinoapp.view.bookmarks.skus.epoxy.BookmarkSkusChange
import jp.miratia.kinarinoapp.view.util.MyPocketActions
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import mvi.reactor.Reactor
import app.navigation2.Consumer
import app.model.content.InfiniteScrollingViewState

/**
 * View for showing the list of SKUs not yet registered in a Pocket.
 */
class AddMyPocketSkusFragment :
    InfiniteScrollingFragment<MallSkusDTO, BookmarkSkusChange, ItemNavigation>(),
    BookmarkSkusDelegate, SkuBookmarkButtonDelegate {

    companion object {

        /**
         * Bundle key that newInstance writes the pocket under and pocketListItem reads it back
         * from.
         */
        private const val keyPocketListItemDTO = "keyPocketListItemDTO"

        /**
         * Create the fragment through this factory, because pocketListItem fails if the arguments
         * or this entry are missing.
         */
        fun newInstance(pocketListItemDTO: PocketListItemDTO) =
            AddMyPocketSkusFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(keyPocketListItemDTO, pocketListItemDTO)
                }
            }
    }

    override val epoxyController: BookmarkSkusEpoxyController by lazy { createEpoxyController() }

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var searchEventsObservable: Observable<String>
    /**
     * Kept so onViewCreated can drop a previous subscription when the view is recreated, and so
     * onDestroy can end it.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Stays null when the host context does not implement MyPocketActions, and then item clicks do
     * nothing.
     */
    private var selectionListener: MyPocketActions? = null

    /**
     * Current search text, where empty means no search; buildRequest, buildAnalyticsState and
     * render all branch on it.
     */
    private var searchQuery = ""

    /**
     * Decoded once, on first access. requireArguments throws when there are no arguments, and the
     * !! throws when the entry is absent.
     */
    private val pocketListItem: PocketListItemDTO by lazy {
        val bundle = requireArguments()
        // Android 13 (TIRAMISU) and later use the typed getSerializable overload; older versions
        // use the deprecated untyped call with a cast.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(keyPocketListItemDTO, PocketListItemDTO::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(keyPocketListItemDTO) as PocketListItemDTO?
        }
        serializable!! as PocketListItemDTO
    }

    /**
     * Built on first use, so context is read at that moment; without a context, MagazineRepository
     * receives a null data source.
     */
    override val dispatcher by lazy {
        InfiniteScrollingReactor(initialState = InfiniteScrollingViewState(),
            analyticsTracker = object : AnalyticsTracker<MallSkusDTO> {
                override fun buildTrackingInput(
                    page: Int,
                    dto: MallSkusDTO
                ): AnalyticsInputImpl.State? = buildAnalyticsState(page, dto)

                // Builds a new request for each page. For example, query "" and page 2 call
                // itemSkusUnregistered(id, 2), while query "bag" and page 1 call
                // searchItemSkusUnregistered(id, 1, "bag").
                override fun buildRequest(page: Int): Observable<MallSkusDTO> {
                    val pocketSkusWebAPI = PocketsWebAPI().createRequest()
                    return if (searchQuery.isEmpty()) pocketSkusWebAPI.itemSkusUnregistered(
                        pocketListItem.id,
                        page
                    ) else pocketSkusWebAPI.searchItemSkusUnregistered(
                        pocketListItem.id,
                        page,
                        searchQuery
                    )
                }
            },
            screenTracker = screenTracker,
            activity = MagazineRepository(context?.let { MagazineDataSource(it) }),
            changeStream = MyPocketContentsEventBusHolder.getSelectedMyPocketContentsBus().asObservable()
                .map {
                    // Unchecked cast: a bus event of any other type throws ClassCastException
                    // inside this stream.
                    toSkuItem(it as SelectedMyPocketContents)
                }
        )
    }

    /**
     * The presenter is the same reactor instance as dispatcher.
     */
    override val presenter
        get() = dispatcher

    override fun createLayoutManager(): LinearLayoutManager =
        LinearLayoutManager(context)

    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = emptyList()

    override val pagingSource: Consumer<ItemNavigation>
        get() = contentNavigator

    /**
     * Holds the context weakly; requireContext throws if this is first read while the fragment is
     * detached.
     */
    private val contentNavigator: ItemNavigator by lazy {
        ItemNavigator(WeakReference(requireContext()))
    }

    /**
     * Passes this fragment twice, once for each delegate interface it implements, with every
     * argument behind a weak reference.
     */
    private fun createEpoxyController(): BookmarkSkusEpoxyController {
        return BookmarkSkusEpoxyController(
            WeakReference(context), WeakReference(this), WeakReference(this),
            WeakReference(retryListener),
            CommonListType.Select
        )
    }

    // The catalyst state is only tracked without a search query or from the second page on
    private fun buildAnalyticsState(page: Int, dto: MallSkusDTO): AnalyticsInputImpl.State? {
        // Example: with query "bag", page 1 gives null and page 2 gives the catalyst state if
        // dto.catalyst is present; with an empty query, every page is tracked.
        return if (searchQuery.isEmpty() || page > 1) dto.catalyst?.let {
            AnalyticsInputImpl.State(
                it.trackState, it.parameters
            )
        } else null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException unless the parent fragment is a BookmarkListProvider. It is
        // set here so it exists before onViewCreated subscribes to it.
        searchEventsObservable = (parentFragment as BookmarkListProvider).bookmarks
        // A safe cast, so a host that is not MyPocketActions leaves the listener null instead of
        // throwing.
        selectionListener = context as? MyPocketActions
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ends the search subscription when the fragment is destroyed.
        searchDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            itemAnimator = null
        }

        // Load first page
        dispatcher.dispatch(InfiniteScrollingReactor.Action.LoadFirstPage)

        // Drops any subscription from an earlier view so that only one stays active after the view
        // is recreated.
        searchDisposable?.dispose()
        // doOnNext stores the query before subscribe dispatches Reload, so the reload's
        // buildRequest sees the new text.
        searchDisposable = RxUtils.applySchedulers(searchEventsObservable.doOnNext {
            searchQuery = it
        }).subscribe {
            dispatcher.dispatch(InfiniteScrollingReactor.Action.Reload)
        }
    }

    override fun onItemClick(sku: MallSkuDTO) {
        selectionListener?.onSkuSelected(sku)
    }

    /**
     * Created once per fragment but held weakly, so it can be cleared later, and render then
     * returns early.
     */
    override val wNoHitsFragment: WeakReference<Fragment> by lazy {
        WeakReference(BookmarkSkuSearchNoHitsFragment.newInstanceWithDto(pocketListItem))
    }

    override fun render(viewState: InfiniteScrollingViewState) {
        super.render(viewState)

        // NOTE: 商品0件時の表示切替
        if (dispatcher.currentViewState.isLoading.not()) {
            // Returns without switching when the reference has been cleared or holds a different
            // fragment type.
            val noHitsFragment =
                WeakReferenceUtil.get(wNoHitsFragment) as? BookmarkSkuSearchNoHitsFragment
                    ?: return

            // An empty query shows the NoFavorite type; any search text shows NoSearchResult.
            if (searchQuery.isEmpty()) {
                noHitsFragment.showNoHitsViewType(BookmarkSkuSearchNoHitsFragment.NoHitsViewType.NoFavorite)
            } else {
                noHitsFragment.showNoHitsViewType(BookmarkSkuSearchNoHitsFragment.NoHitsViewType.NoSearchResult)
            }
        }
    }

    /**
     * Required by the delegate interface; tapping bookmark has no effect in this list.
     */
    override fun onBookmarkClick(sku: MallSkuDTO) {
        // Do nothing
    }

    override fun onSkuButtonClick(mallSkuDTO: MallSkuDTO) {
        // Do nothing
    }
}
