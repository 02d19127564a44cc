/*
 * Shows pockets in a two-column grid with infinite scrolling, fetching each page from the pockets
 * web API sorted by creation date, newest first. A lazily built reactor owns the paging state, the
 * per-page analytics and the reloads triggered by the pocket list and pocket contents event buses.
 * The fragment wires the grid in onViewCreated, dispatches the first page load and subscribes to a
 * reload bus and a hidden-state bus, then disposes both in onDestroyView. The Epoxy controller's
 * span size lookup is shared by the layout manager and the item decoration, so cell widths and
 * spacing agree. When nothing is found, a create-pocket fragment is shown, and navigation goes
 * through a navigator bound to the parent fragment.
 */
package jp.miratia.kinarinoapp.view.bookmarks.caltefen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.observeOnMain
import app.bookmark.InfiniteScrollingReactor
import app.bookmark.InfiniteScrollingReactor.Action as InfiniteScrollingAction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.pocket.CalteFenDTO
import jp.miratia.dto.pocket.PocketListItemDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.HiddenChangedEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.MyPocketContentsEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.MyPocketListUpdateEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.ReloadEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPI
import jp.miratia.kinarinoapp.view.bookmarks.BookmarksFragment
import jp.miratia.kinarinoapp.view.bookmarks.caltefen.epoxy.BookmarkCalteFenEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import app.navigation.destination.MyPocketNavigation
import app.navigation.destination.MyPocketNavigator
import app.ui.recycler.ScrollToTopOnMoveObserver
import app.navigation2.Consumer
import app.support.AnalyticsTracker
import app.model.content.InfiniteScrollingViewState
import mypocket.MagazineRepository
import mypocket.MagazineDataSource

class BookmarkCalteFenFragment : InfiniteScrollingFragment<CalteFenDTO, Any, MyPocketNavigation>(),
    CalteFenView {

    /**
     * dispatcher and presenter both resolve to the same lazy reactor, so whichever is read first
     * builds it.
     */
    override val dispatcher: InfiniteScrollingReactor
        get() = reactor

    override val presenter
        get() = dispatcher

    override val wNoHitsFragment: WeakReference<Fragment>
        get() = noHits

    override val epoxyController: BookmarkCalteFenEpoxyController  get() = controller

    override fun onPocketClicked(dto: PocketListItemDTO) {
        reactor.navigate(MyPocketNavigation.PocketDetailNavigation(dto))
    }

    override fun onPocketsLoaded() {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "myポケット_追加",
                mapOf(
                    "action_page" to "myポケット",
                    "a.action" to "追加"
                )
            )
        )
        // Requires the parent to be a BookmarksFragment; with any other parent this cast throws
        // ClassCastException.
        val launcher = (parentFragment as BookmarksFragment).launcher
        reactor.navigate(MyPocketNavigation.CreateNavigation(launcher))
    }

    /**
     * The layout manager, the controller and the decoration all read this value, so the grid and
     * its spacing always use the same column count.
     */
    private val spanCount = 2

    /**
     * Each read builds a new decoration with 16 dp spacing that uses the controller's span size
     * lookup.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration>  get() {
        return listOf(
            CalteFenItemDecoration(
                requireContext(),
                spanCount,
                16,
                epoxyController.spanSizeLookup
            )
        )
    }

    override val pagingSource: Consumer<MyPocketNavigation>  get() {
        return contentNavigator
    }

    /**
     * Built on first access. If context is null at that point, the repository receives a null data
     * source.
     */
    private val reactor by lazy {
        val state = InfiniteScrollingViewState()
        val tracker = object : AnalyticsTracker<CalteFenDTO> {
            override fun buildTrackingInput(
                page: Int,
                dto: CalteFenDTO
            ): AnalyticsInputImpl.State? {
                // Returns null when the DTO has no analytics payload, so no page state is tracked.
                return dto.buildState(page)
            }

            override fun buildRequest(page: Int): Observable<CalteFenDTO> =
                PocketsWebAPI().calteFen2(page, PocketsWebAPI.SortKey.CreatedDesc)
        }
        // Reload whenever the pocket list or the contents of a pocket change
        val reloadActions = Observable.merge(
            MyPocketListUpdateEventBusHolder.getMyPocketListUpdateBus().asObservable(),
            MyPocketContentsEventBusHolder.getDeletedMyPocketContentsBus().asObservable(),
            MyPocketContentsEventBusHolder.getAddedMyPocketContentsBus().asObservable(),
        ).map<InfiniteScrollingAction> { InfiniteScrollingAction.Reload }
        // The merged bus events are passed as an extra action source, so each list or contents
        // change is dispatched as Reload without any code in this fragment.
        InfiniteScrollingReactor(state, tracker, screenTracker, MagazineRepository(context?.let { MagazineDataSource(it) }), additionalActionSources = reloadActions)
    }

    /**
     * Holds the fragment and the retry listener only weakly, so the controller does not keep
     * either reachable.
     */
    private val controller by lazy {
        BookmarkCalteFenEpoxyController(
            WeakReference(this),
            WeakReference(retryListener)
        ).apply {
            setSpanCount(this@BookmarkCalteFenFragment.spanCount)
        }
    }

    override fun createLayoutManager(): GridLayoutManager {
        val lm = GridLayoutManager(context, spanCount)
        lm.spanSizeLookup = epoxyController.spanSizeLookup
        return lm
    }

    private val noHitsFragment: Fragment by lazy {
        CreateMyPocketFragment.newInstance()
    }

    /**
     * noHitsFragment keeps the strong reference, so this weak reference is not cleared while this
     * fragment lives.
     */
    private val noHits by lazy {
        WeakReference<Fragment>(noHitsFragment)
    }

    private val contentNavigator by lazy {
        MyPocketNavigator(WeakReference(requireParentFragment()))
    }

    /**
     * These are replaced on every onViewCreated and disposed or unregistered in onDestroyView, so
     * no subscription outlives the view.
     */
    private var reloadDisposable: Disposable? = null
    private var hiddenDisposable: Disposable? = null
    private var scrollObserver: RecyclerView.AdapterDataObserver? = null

    override fun onDestroyView() {
        super.onDestroyView()
        reloadDisposable?.dispose()
        hiddenDisposable?.dispose()
        scrollObserver?.let { binding.recyclerView.adapter?.unregisterAdapterDataObserver(it) }
        scrollObserver = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.itemAnimator = null
        scrollObserver = ScrollToTopOnMoveObserver(binding.recyclerView).also {
            binding.recyclerView.adapter?.registerAdapterDataObserver(it)
        }

        // Runs for each new view, so returning from the back stack reloads from the first page.
        reactor.dispatch(InfiniteScrollingAction.LoadFirstPage)
        // observeOnMain moves bus events to the main thread before the reactor is dispatched.
        reloadDisposable = ReloadEventBusHolder.getBookmarksView().asObservable().observeOnMain().subscribe {
            reactor.dispatch(InfiniteScrollingAction.Reload)
        }
        hiddenDisposable = HiddenChangedEventBusHolder.getBus().asObservable().observeOnMain().subscribe {
            updateHiddenState(it)
        }
    }

    /**
     * Copies the analytics parameters into a new mutable map and adds the page number as "paging",
     * so the DTO's own map is left unchanged.
     */
    private fun CalteFenDTO.buildState(page: Int): AnalyticsInputImpl.State? =
        catalyst?.let {
            AnalyticsInputImpl.State(
                it.trackState,
                it.parameters.toMutableMap().also { p ->
                    p["paging"] = page
                }
            )
        }
}
