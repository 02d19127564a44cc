/*
 * Epoxy controller for the coupon list inside the promotion modal. setData takes the coupon list,
 * and buildModels adds one CouponPromotionItemModel per coupon, each followed by a full-width
 * separator.
 */
package jp.miratia.kinarinoapp.view.coupon.promotionmodal

import com.airbnb.epoxy.TypedEpoxyController
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.kinarinoapp.CouponPromotionItemModel
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SpaceWithBackgroundBindingModel_

class CouponPromotionModalDialogEpoxyController : TypedEpoxyController<List<CouponDTO>>() {

    override fun buildModels(data: List<CouponDTO>?) {
        // With null data no models are built, so the list stays empty.
        data ?: return
        // Ids come from modelCountBuiltSoFar, so two coupons give ids 0 (item), 1 (separator), 2
        // (item) and 3 (separator). Every coupon, the last included, gets a separator.
        data.forEachIndexed { index, dto ->
            CouponPromotionItemModel()
                .setDto(dto)
                .id(modelCountBuiltSoFar)
                .addTo(this)
            addSpaceWithBackground()
        }
    }

    private fun addSpaceWithBackground() {
        val divideHeightPx = 1f
        // The span override returns the total span size, so the separator always takes a whole row
        // in a grid.
        SpaceWithBackgroundBindingModel_()
            .heightDp(divideHeightPx)
            .spanSizeOverride { totalSpanSize, position, spanCount -> totalSpanSize }
            .background(R.color.separate_line)
            .id(modelCountBuiltSoFar)
            .addTo(this)
    }
}
