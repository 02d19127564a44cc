/*
 * Paged list of letters for one store, built on the shared infinite-scrolling fragment. Its
 * reactor pages through the store letters API for the store id passed to newInstance, and turns
 * each page's catalyst data into an analytics state. The Epoxy controller renders the letters.
 * Navigation events from the list go to a NavigationDispatcher bound to the fragment's context.
 * The host must implement StoreView before epoxyController is first read, because the controller
 * is built from wDelegate.
 */
package jp.miratia.kinarinoapp.view.store

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.storeletter.MallStoreLettersDTO
import jp.miratia.kinarinoapp.service.webapi.MallStoresWebAPI
import jp.miratia.kinarinoapp.service.webapi.WebAPIClient
import jp.miratia.kinarinoapp.view.store.epoxy.StoreLettersEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.view.util.itemdecoration.InsetDividerItemDecoration
import app.navigation2.Consumer
import app.navigation2.NavigationDispatcher
import app.navigation2.NavigationEvent
import app.bookmark.InfiniteScrollingReactor
import app.model.content.InfiniteScrollingViewState
import app.support.AnalyticsTracker
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import java.lang.ref.WeakReference

class StoreLettersFragment :
    InfiniteScrollingFragment<MallStoreLettersDTO, Any, NavigationEvent>() {

    companion object {

        /**
         * Argument key pairing newInstance with the storeId reader below.
         */
        private const val keyStoreId: String = "keyStoreId"

        fun newInstance(storeId: Int): StoreLettersFragment {
            return StoreLettersFragment().apply {
                arguments = Bundle().apply { putInt(keyStoreId, storeId) }
            }
        }
    }

    lateinit var wDelegate: WeakReference<StoreView>
        private set
    /**
     * The Retrofit service is created when the fragment is constructed, not when the first page
     * loads.
     */
    private val storesApi: MallStoresWebAPI = WebAPIClient.retrofit.create(MallStoresWebAPI::class.java)
    /**
     * Falls back to 0 when no arguments were set, for example when the fragment is created without
     * newInstance.
     */
    private val storeId: Int by lazy { arguments?.getInt(keyStoreId) ?: 0 }

    override val dispatcher: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
            InfiniteScrollingViewState(),
            object : AnalyticsTracker<MallStoreLettersDTO> {
                // Each page request targets the same store id, read lazily from the arguments.
                override fun buildRequest(page: Int) = storesApi.storeLetters(storeId, page)

                override fun buildTrackingInput(page: Int, dto: MallStoreLettersDTO): AnalyticsInputImpl {
                    // The catalyst parameters are copied, then "paging" is added, replacing any
                    // existing key of that name: on page 3 the state carries paging=3 plus the
                    // catalyst parameters, under the DTO's trackState.
                    val variables = dto.catalyst.parameters.toMutableMap()
                    variables.putAll(mapOf("paging" to page))
                    return AnalyticsInputImpl.State(dto.catalyst.trackState, variables)
                }
            },
            screenTracker,
            MagazineRepository(context?.let { MagazineDataSource(it) }),
        )
    }

    /**
     * requireContext makes first access valid only while attached.
     */
    private val contentNavigator: NavigationDispatcher by lazy { NavigationDispatcher(WeakReference(requireContext())) }

    override val epoxyController: StoreLettersEpoxyController by lazy {
        // retryListener comes from the superclass and is held weakly, like the view listener.
        StoreLettersEpoxyController(wDelegate, WeakReference(retryListener))
    }

    /**
     * A getter, so every read builds a new decoration list.
     */
    override val itemDecorations: List<InsetDividerItemDecoration> get() {
        return listOf(
            InsetDividerItemDecoration(
                requireContext(),
                InsetDividerItemDecoration.Companion.ListPadding.CommonListPadding(requireContext()).padding
            )
        )
    }

    override val pagingSource: Consumer<NavigationEvent> get() {
        return contentNavigator
    }

    /**
     * The presenter is the same reactor instance as dispatcher.
     */
    override val presenter get() = dispatcher

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is StoreView) {
            // Left unset when the host is not a StoreView, in which case building epoxyController
            // throws.
            wDelegate = WeakReference(context)
        }
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }
}
