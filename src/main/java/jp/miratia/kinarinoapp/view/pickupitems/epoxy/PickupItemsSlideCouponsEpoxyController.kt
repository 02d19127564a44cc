/*
 * Builds one coupon card per coupon for a sliding row, with each card given the whole span count.
 * The card width is chosen once for the whole list: -1 for a single coupon, otherwise 320 or 280
 * dp depending on the display width. Taps go to the listener if it has not been collected.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy

import app.common2.WeakReferenceUtil
import coupon.CouponCardViewState
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.coupon.CouponDTOWithCatalyst
import jp.miratia.kinarinoapp.view.pickupitems.PickupItemsListener
import java.lang.ref.WeakReference

class PickupItemsSlideCouponsEpoxyController(
    private val wDelegate: WeakReference<PickupItemsListener>,
    private val displayWidthDp: Float
) : FilteringDuplicatesTypedEpoxyController<List<CouponDTOWithCatalyst>>() {

    override fun buildModels(elements: List<CouponDTOWithCatalyst>) {
        // If the listener has been collected, no cards are built.
        val d = WeakReferenceUtil.get(wDelegate) ?: return
        // in case size of list is 1, set -1 for item width
        // otherwise the width depends on displayWidthDp
        val width = if (elements.size == 1)
            -1f
        else {
            // The comparison is strict, so a display width of 360 dp gives 320 and exactly 340 dp
            // gives 280.
            if (displayWidthDp > 340) 320f else 280f
        }

        elements.forEach {
            // The id key comes from the coupon content id, so two entries with the same content id
            // get the same key.
            PickupItemsCouponElementBindingModel()
                .setIdKey("pickup_coupon_${it.content.id}")
                .dto(it.content)
                .viewState(CouponCardViewState(it.content))
                .catalyst(it.catalyst)
                .delegate(d)
                .widthDp(width)
                .spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
                .addTo(this)
        }
    }
}
