/*
 * Immutable cart screen state: the cart DTO, loading and refresh flags, and lists of section,
 * bookmark and SKU loading changes.
 */
package cart.viewstate

import app.skulist.viewstate.SkusLoadingViewState
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.cart.CartDTO
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent

data class CartViewState(
    val cart: CartDTO? = null,
    val isRefreshLoading: Boolean = false,
    val isRefreshEnabled: Boolean = false,
    val isProgressVisible: Boolean = false,
    val isShownContent: Boolean = false,
    val orderChanges: List<CartDTO.OrderSectionDTO> = emptyList(),
    val bookmarkViewStateChanges: List<BookmarkEvent.ItemEvent> = emptyList(),
    val loadingViewState: LoadingViewState = LoadingViewState(),
    val skuLoadingViewStateChanges: List<SkusLoadingViewState> = emptyList(),
) {
    /**
     * Null when cart or its catalyst is null.
     */
    val trackState = cart?.catalyst?.trackState

    /**
     * Swaps each section for the last orderChanges entry with its id, then drops sections that
     * have no line items and null or empty warnings.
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
