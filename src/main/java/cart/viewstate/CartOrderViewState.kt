/*
 * Pairs a cart order DTO with a CartView delegate and a link color id.
 */
package cart.viewstate

import jp.miratia.dto.cart.CartDTO
import jp.miratia.kinarinoapp.view.cart.CartView

data class CartOrderViewState(
    private val dto: CartDTO.OrderSectionDTO.OrderDTO,
    val delegate: CartView,
    private val linkColorId: Int
) {
    val order = dto
}
