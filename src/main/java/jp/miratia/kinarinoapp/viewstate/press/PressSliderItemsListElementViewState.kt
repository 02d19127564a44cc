/*
 * Holds one slider item's display data and chooses its status text and color from the coupon label
 * and stock state.
 */
package jp.miratia.kinarinoapp.viewstate.press

import androidx.annotation.ColorRes
import app.model.cart.ItemImagePartViewState
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.coupon.CouponForItemDetailDTO
import jp.miratia.kinarinoapp.R

data class PressSliderItemsListElementViewState(
        val id: Int,
        val lid: String,
        val title: String,
        val itemImagePartViewState: ItemImagePartViewState,
        private val couponForItemDTO: CouponForItemDetailDTO?,
        private val stockState: String,
        val catalyst: CatalystTrackActionDTO?) {

    /**
     * A missing coupon and a null label both become empty, so later checks test only for blank.
     */
    private val label: String = couponForItemDTO?.label ?: ""

    /**
     * The coupon label wins; stock state is shown only when the label is blank.
     */
    val displayText: String
        get() = when {
            label.isNotBlank() -> label
            stockState.isNotBlank() -> stockState
            else -> ""
        }

    /**
     * Tertiary color for a coupon label, red otherwise, including when nothing is shown.
     */
    @get:ColorRes
    val textColorRes: Int
        get() = if (label.isNotBlank()) R.color.kin_tertiary else R.color.kin_red_500
}
