/*
 * Shows a paged list of the user's orders on top of InfiniteScrollingFragment. An
 * InfiniteScrollingReactor fetches each page through MypageWebAPI and builds an analytics state
 * per page. It also reloads whenever the login/logout bus emits. The same reactor serves as both
 * dispatcher and presenter, and clicks on items and orders go to it as OrdersDestination values.
 */
package jp.miratia.kinarinoapp.view.mypage

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookmark.InfiniteScrollingReactor
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import app.model.content.InfiniteScrollingViewState
import navigation.OrdersNavigator
import navigation.OrdersDestination
import app.support.AnalyticsTracker
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.order.OrderDTO
import jp.miratia.dto.order.OrderItemDTO
import jp.miratia.dto.order.OrdersDTO
import jp.miratia.kinarinoapp.service.eventbus.ReloadEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.MypageWebAPI
import jp.miratia.kinarinoapp.view.mypage.epoxy.MypageOrdersEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment

/**
 * マイページ>注文一覧画面
 */
class MypageOrdersFragment : InfiniteScrollingFragment<OrdersDTO, Unit, OrdersDestination>(),
    OrderListView {
    /**
     * Created lazily, and if the fragment has no context at first access, the repository gets a
     * null data source.
     */
    override val dispatcher: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
            InfiniteScrollingViewState(),
            object : AnalyticsTracker<OrdersDTO> {
                override fun buildTrackingInput(page: Int, dto: OrdersDTO): AnalyticsInputImpl.State? {
                    return buildAnalyticsState(page, dto)
                }

                // Each page request creates a new MypageWebAPI instance.
                override fun buildRequest(page: Int) = MypageWebAPI().request.orders(page)
            },
            screenTracker,
            MagazineRepository(context?.let { MagazineDataSource(it) }),
            additionalActionSources = ReloadEventBusHolder.getLoginLogoutBus().asObservable().map {
                // Every login or logout event is turned into a Reload, so the list is fetched
                // again after the account changes.
                InfiniteScrollingReactor.Action.Reload
            }
        )
    }

    /**
     * Both dispatcher and presenter return the same reactor.
     */
    override val presenter
        get() = dispatcher

    override fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(context)

    override val epoxyController: MypageOrdersEpoxyController by lazy {
        MypageOrdersEpoxyController(
            WeakReference(this),
            WeakReference(retryListener)
        )
    }

    /**
     * requireContext throws if the fragment is not attached when this is first used.
     */
    override val pagingSource by lazy { OrdersNavigator(WeakReference(requireContext())) }

    override val wNoHitsFragment: WeakReference<out Fragment> by lazy { WeakReference(LoginPromptFragment()) }

    /**
     * Returns null when the DTO has no catalyst, and then no tracking state is produced for that
     * page.
     */
    private fun buildAnalyticsState(page: Int, dto: OrdersDTO): AnalyticsInputImpl.State? {
        dto.catalyst?.let { catalyst ->
            return AnalyticsInputImpl.State(
                catalyst.trackState,
                catalyst.parameters.toMutableMap().apply {
                    // Adds the page to a copy of the catalyst parameters, so for page 3 the map
                    // gets paging=3 and the DTO's own map stays unchanged.
                    this["paging"] = page
                }
            )
        }
        return null
    }

    override fun onOrderItemClicked(orderItem: OrderItemDTO) {
        dispatcher.navigate(OrdersDestination.Link(orderItem.url, orderItem.name))
    }

    /**
     * Each access builds a new list with a new decoration.
     */
    override val itemDecorations: List<DividerDecoration>
        get() = listOf(DividerDecoration(requireContext()))

    override fun showOrder(order: OrderDTO) {
        // Opens the order detail by passing only the order's id.
        dispatcher.navigate(OrdersDestination.OrderDetail(order.id))
    }
}
