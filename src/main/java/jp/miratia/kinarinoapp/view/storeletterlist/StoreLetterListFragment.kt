/*
 * Shows a paginated list of store letters. A lazily built InfiniteScrollingReactor fetches each
 * page from MallStoreLettersWebAPI by page number and reports analytics from that page's catalyst,
 * while a StoreLetterListEpoxyController renders the rows. Tapping a letter sends a WebView2
 * navigation event carrying its url and title to a NavigationDispatcher. The reactor, navigator,
 * controller and no-hits fragment are created on first access and exposed through the overridden
 * base-class properties.
 */
package jp.miratia.kinarinoapp.view.storeletterlist

import androidx.recyclerview.widget.LinearLayoutManager
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.storeletter.StoreLetterDTO
import jp.miratia.dto.storeletter.StoreLettersDTO
import jp.miratia.kinarinoapp.service.webapi.MallStoreLettersWebAPI
import jp.miratia.kinarinoapp.service.webapi.WebAPIClient
import jp.miratia.kinarinoapp.view.items.ItemsLayoutFragment
import jp.miratia.kinarinoapp.view.storeletterlist.epoxy.StoreLetterListEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.view.util.itemdecoration.InsetDividerItemDecoration
import java.lang.ref.WeakReference
import mvi.reactor.Reactor
import app.navigation2.Consumer
import app.navigation2.NavigationDispatcher
import app.navigation2.NavigationEvent
import app.bookmark.InfiniteScrollingReactor
import app.support.AnalyticsTracker
import app.model.content.InfiniteScrollingViewState
import mypocket.MagazineRepository
import mypocket.MagazineDataSource

class StoreLetterListFragment : InfiniteScrollingFragment<StoreLettersDTO, Any, NavigationEvent>(), StoreLetterListView {

    /**
     * Created eagerly with the fragment; the reactor's tracker calls storeLetters with whatever
     * page number it is given.
     */
    private val webApi =
        WebAPIClient.retrofit.create(MallStoreLettersWebAPI::class.java)
    /**
     * Built on first access. If context is still null at that moment, MagazineRepository receives
     * null instead of a data source.
     */
    private val reactor by lazy {
        InfiniteScrollingReactor(
            InfiniteScrollingViewState(),
            analyticsTracker = object : AnalyticsTracker<StoreLettersDTO> {
                override fun buildRequest(nextPage: Int) =
                    webApi.storeLetters(nextPage)

                // The tracking state and parameters come only from the page DTO's catalyst; the
                // page number is ignored.
                override fun buildTrackingInput(page: Int, dto: StoreLettersDTO) =
                    AnalyticsInputImpl.State(dto.catalyst.trackState, dto.catalyst.parameters)
            },
            screenTracker = screenTracker,
            activity = MagazineRepository(context?.let { MagazineDataSource(it) })
        )
    }
    /**
     * requireContext throws if this is first read while the fragment is detached, so the first
     * access must happen while it is attached.
     */
    private val contentNavigator by lazy {
        NavigationDispatcher(WeakReference(requireContext()))
    }

    /**
     * Passes this fragment as the view and retryListener as the bottom loading view's retry
     * handler, both held weakly.
     */
    private val controller by lazy { StoreLetterListEpoxyController(WeakReference(this), WeakReference(retryListener)) }

    private val noHitsFragment by lazy {
        WeakReference(ItemsLayoutFragment())
    }

    override fun createLayoutManager(): LinearLayoutManager =
        LinearLayoutManager(context)

    override val epoxyController: StoreLetterListEpoxyController  get() =
        controller

    override fun onLetterLoaded(storeLetterDTO: StoreLetterDTO) {
        // pagingSource resolves to contentNavigator, so taps go straight to the
        // NavigationDispatcher.
        pagingSource.accept(NavigationEvent.WebView2(storeLetterDTO.url, storeLetterDTO.title))
    }

    /**
     * presenter and dispatcher both return the same reactor instance.
     */
    override val presenter get() =
        dispatcher

    /**
     * Each read of this getter builds a new list and decoration and needs an attached context.
     */
    override val itemDecorations: List<InsetDividerItemDecoration>  get() =
        listOf(
            InsetDividerItemDecoration(
                requireContext(), InsetDividerItemDecoration.Companion.ListPadding.CommonListPadding(requireContext()).padding
            )
        )

    override val pagingSource: Consumer<NavigationEvent>  get() = contentNavigator

    override val dispatcher: InfiniteScrollingReactor  get() =
        reactor

    /**
     * Returns the same lazily created WeakReference on every read.
     */
    override val wNoHitsFragment: WeakReference<ItemsLayoutFragment>  get() =
        noHitsFragment

    companion object {
        fun newInstance(): StoreLetterListFragment =
            StoreLetterListFragment()
    }
}
