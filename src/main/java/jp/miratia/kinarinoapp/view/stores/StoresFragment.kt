/*
 * Shows the paged list of mall stores by plugging a lazily built reactor, a stores Epoxy
 * controller and a divider decoration into the shared infinite-scrolling fragment. The reactor
 * fetches pages through StoresReactorDefinition and also listens to the store bookmark bus, so
 * bookmark changes made on other screens reach this list. Row actions come back through
 * StoresScreenListener. removeBookmark tracks the action and navigates to the store, and
 * addBookmark switches the bookmark state through reactor actions.
 */
package jp.miratia.kinarinoapp.view.stores

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.store.MallStoresDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.view.stores.epoxy.StoresEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.view.util.itemdecoration.InsetDividerItemDecoration
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.model.content.InfiniteScrollingViewState
import app.navigation2.Consumer
import app.navigation2.NavigationDispatcher
import app.navigation2.NavigationEvent
import app.bookmark.InfiniteScrollingReactor

class StoresFragment : InfiniteScrollingFragment<MallStoresDTO, BookmarkEvent.StoreEvent,
        NavigationEvent>(), StoresScreenListener {

    companion object {
        fun create(): StoresFragment {
            return StoresFragment()
        }
    }

    /**
     * Lazy, so context and screenTracker are read only on first use; if the context is null then,
     * the repository gets a null data source.
     */
    override val dispatcher: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
                InfiniteScrollingViewState(),
                StoresReactorDefinition(),
                screenTracker,
                MagazineRepository(context?.let { MagazineDataSource(it) }),
                BookmarkEventBusHolder.storeBus.asObservable()
        )
    }
    /**
     * The presenter is the same reactor instance, not a second object.
     */
    override val presenter get() = dispatcher

    /**
     * Passing false for isBookmarkView lists every store whatever its bookmark state, and the weak
     * references keep the controller from holding the fragment alive.
     */
    override val epoxyController: StoresEpoxyController by lazy {
        StoresEpoxyController(
                WeakReference(context),
                false,
                WeakReference(this),
                WeakReference(retryListener)
        )
    }
    /**
     * This getter builds a new decoration on every read and calls requireContext, so it must only
     * be read while the fragment is attached.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = listOf(
                InsetDividerItemDecoration(
                        requireContext(),
                        InsetDividerItemDecoration.Companion.ListPadding.CommonListPadding(requireContext()).padding
                )
        )

    override val pagingSource: Consumer<NavigationEvent> by lazy {
        NavigationDispatcher(
                WeakReference(requireContext())
        )
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(
                context
        )
    }

    /**
     * The store's catalyst action is tracked only when present, then the reactor navigates to the
     * store screen with the row's current bookmark state.
     */
    override fun removeBookmark(store: MallStoreDTO, bookmarkViewState: BookmarkViewState) {
        store.catalyst?.let { Catalyst.trackAction(it) }
        dispatcher.navigate(NavigationEvent.Store2(store, bookmarkViewState))
    }

    override fun addBookmark(mallStoreDTO: MallStoreDTO, bookmarkViewState: BookmarkViewState) {
        // The call acts as a toggle. A bookmarked store gets an unbookmark action with no
        // tracking, while an unbookmarked one is tracked with the current page key and then
        // bookmarked.
        if (bookmarkViewState.isBookmarked) {
            dispatcher.dispatch(InfiniteScrollingReactor.Action.StoreUnbookmark(
                mallStoreDTO
            ))
        } else {
            Catalyst.track(
                AnalyticsInputImpl.Action(
                    "お気に入り追加(ストア)",
                    mapOf(
                        "action_page" to Catalyst.getCurrentKey(),
                        "a.action" to "お気に入り追加(ストア)"
                    )
                ))
            dispatcher.dispatch(InfiniteScrollingReactor.Action.StoreBookmark(
                mallStoreDTO
            ))
        }
    }

}
