/*
 * Wraps a cart line item with image state built from its SKU fields.
 */
package cart.viewstate

import app.model.cart.ItemImagePartViewState
import jp.miratia.dto.cart.CartDTO

data class CartOrderItemViewState(private val dto: CartDTO.OrderSectionDTO.LineItem) {
    val lineItem = dto
    val itemState = ItemImagePartViewState(
        false,
        dto.itemSku.imageUrl,
        dto.itemSku.saleState,
        dto.itemSku.sellingState,
        dto.itemSku.sellingStateColorTheme,
    )

    /**
     * Null, empty and whitespace-only messages all yield false.
     */
    val hasSaleTermMessage get() = !lineItem.saleTermMessage.isNullOrBlank()
}
