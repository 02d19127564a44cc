/*
 * Derives display flags, icon, color and notice text for a cart order button, all fixed at
 * construction.
 */
package cart.viewstate

import jp.miratia.dto.cart.CartDTO
import jp.miratia.kinarinoapp.R

data class CartOrderButtonViewState(
    private val dto: CartDTO.OrderSectionDTO.OrderDTO.ButtonDTO,
    val total: String
) {
    val button = dto
    val hasNotice = dto.notice != null
    val hasAlert = dto.alert.isNotEmpty()
    val hasNoticeAndAlert = hasNotice && hasAlert
    /**
     * An alert of only spaces counts for hasAlert yet blocks the link, since this check uses
     * isBlank.
     */
    val hasLink = dto.alert.isBlank() && dto.url != null
    val iconResId = if (hasLink) {
        R.drawable.ic_icon_bud_arrowright_18
    } else {
        R.drawable.ic_icon_bud_info_18
    }
    val colorResId = if (hasLink) {
        R.color.gray_500
    } else {
        R.color.alert
    }
    val title = dto.notice?.title.orEmpty()
    val description = dto.notice?.description.orEmpty()
}
