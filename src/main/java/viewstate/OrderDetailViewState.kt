package viewstate

import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.order.OrderDetailRootDTO

/**
 * The order detail screen's state: the loaded order and its loading state.
 */
data class OrderDetailViewState(
    val orderDetail: OrderDetailRootDTO.OrderDetail? = null,
    val isLoaded: Boolean = false,
    val loadingState: LoadingViewState = LoadingViewState()
) {
    val isLoading: Boolean
        get() = loadingState.isLoading

    val isContentShown: Boolean
        get() = orderDetail != null
}
