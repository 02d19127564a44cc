package cart.viewstate

import app.model.cart.ItemImagePartViewState
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.cart.CartDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

data class CartViewState(
    val dto: CartDTO? = null,
    val isRefreshLoading: Boolean = false,
    val isRefreshEnabled: Boolean = false,
    val isProgressVisible: Boolean = false,
    val isShownContent: Boolean = false,
    val orderChanges: List<CartDTO.OrderSectionDTO> = emptyList(),
    val bookmarkViewStateChanges: List<Pair<Int, BookmarkViewState?>> = emptyList(),
    val loadingViewState: LoadingViewState = LoadingViewState(),
    val skuLoadingViewStateChanges: List<Pair<Int, ItemImagePartViewState?>> = emptyList(),
) {
    val trackState = dto?.catalyst?.trackState

    /**
     * Each section is replaced by the last orderChanges entry with the same id, so later changes
     * win. Sections with no line items and null or empty warnings are dropped.
     */
    fun filterVisibleOrders(dto: CartDTO): List<CartDTO.OrderSectionDTO> {
        return dto.orders
            .map { section ->
                orderChanges.findLast { item -> item.id == section.id } ?: section
            }
            .filter { section ->
                section.lineItems.isNotEmpty() || !section.warnings.isNullOrEmpty()
            }
    }
}
