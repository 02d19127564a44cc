/*
 * Shows a paged, infinitely scrolling list of magazines, indexes and salons, and turns taps on
 * them into navigation. One InfiniteScrollingReactor serves as both dispatcher and presenter. It
 * is built with a tracker that turns each page response into an analytics state and each page
 * index into a magazines request, together with a repository and the magazine bookmark event
 * stream. The Epoxy controller builds the rows and calls back into this fragment as
 * MagazineListener. Each callback records the item's analytics action when present, then passes a
 * NavigationEvent to the reactor.
 */
package jp.miratia.kinarinoapp.view.magazines

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.InfiniteScrollingReactor
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import app.model.content.InfiniteScrollingViewState
import app.navigation2.Consumer
import app.navigation2.NavigationDispatcher
import app.navigation2.NavigationEvent
import app.support.AnalyticsTracker
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.magazine.MagazineIndexDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.magazine.MagazinesDTO
import jp.miratia.dto.magazine.SalonDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.MagazinesWebAPI
import jp.miratia.kinarinoapp.view.magazines.epoxy.MagazinesEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import mvi.reactor.Reactor

class MagazinesFragment : InfiniteScrollingFragment<
        MagazinesDTO,
        BookmarkEvent.MagazineEvent,
        NavigationEvent>(), MagazineListener {
    companion object {
        fun newInstance(): MagazinesFragment {
            return MagazinesFragment()
        }
    }

    /**
     * Built on first access; the repository's data source is created only if the fragment has a
     * context at that moment, and null is passed otherwise.
     */
    override val dispatcher by lazy {
        InfiniteScrollingReactor(
            InfiniteScrollingViewState(),
            object : AnalyticsTracker<MagazinesDTO> {
                // responseCode is not used; returns null, so no state is tracked, when the page
                // DTO has no catalyst.
                override fun buildTrackingInput(
                    responseCode: Int,
                    dto: MagazinesDTO
                ): AnalyticsInputImpl.State? {
                    return dto.catalyst?.let {
                        AnalyticsInputImpl.State(it.trackState, it.parameters)
                    }
                }

                // Each page index becomes one magazines request from a fresh MagazinesWebAPI.
                override fun buildRequest(
                    pageIndex: Int
                ) = MagazinesWebAPI().createRequest().magazines(pageIndex)
            }, screenTracker, MagazineRepository(context?.let { MagazineDataSource(it) }),
            BookmarkEventBusHolder.magazineBus.asObservable()
        )
    }

    override val epoxyController by lazy {
        // The weak references keep the controller from holding this fragment and retryListener
        // alive beyond their own lifetimes.
        MagazinesEpoxyController(WeakReference(this), WeakReference(retryListener))
    }

    private val contentNavigator by lazy {
        // requireContext throws if this is first read while the fragment is detached; the context
        // is then held only weakly.
        NavigationDispatcher(WeakReference(requireContext()))
    }

    // Layout

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * A new decoration with 15 dp spacing is created on every read of this property.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = listOf(MagazinesSpacingDecoration(requireContext(), 15))

    // Infinite scrolling

    override val pagingSource: Consumer<NavigationEvent>
        get() = contentNavigator

    /**
     * presenter and dispatcher are the same reactor instance.
     */
    override val presenter
        get() = dispatcher

    override fun showIndex(magazineIndex: MagazineIndexDTO) {
        magazineIndex.catalyst?.let {
            Catalyst.trackAction(it)
        }
        // Each callback records the analytics action first, then navigates through the reactor
        // rather than through contentNavigator directly.
        dispatcher.navigate(NavigationEvent.MagazineIndex(magazineIndex))
    }

    override fun onItemBookmarkToggled(
        magazine: MagazineListItemDTO,
        bookmarkViewState: BookmarkViewState
    ) {
        magazine.catalyst?.let {
            Catalyst.trackAction(it)
        }
        // A bookmark toggle goes out as a Magazine navigation event carrying the current
        // BookmarkViewState.
        dispatcher.navigate(NavigationEvent.Magazine(magazine, bookmarkViewState))
    }

    override fun showSalon(salon: SalonDTO.Salon) {
        salon.catalyst?.let {
            Catalyst.trackAction(it)
        }
        dispatcher.navigate(NavigationEvent.SalonDetail(salon))
    }
}
