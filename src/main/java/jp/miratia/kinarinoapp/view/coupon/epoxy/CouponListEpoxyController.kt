/*
 * Renders every loaded page of the coupon list as one column of full-width coupon cards, followed
 * by a 15 dp spacer. The infinite-scrolling base controller passes in all pages loaded so far. The
 * coupon cards report actions to the catalyst view held by a weak reference.
 */
package jp.miratia.kinarinoapp.view.coupon.epoxy

import app.common2.WeakReferenceUtil
import coupon.CouponCardViewState
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.coupon.CouponDTOWithCatalyst
import jp.miratia.dto.coupon.CouponListDTO
import jp.miratia.kinarinoapp.SpaceModel
import jp.miratia.kinarinoapp.view.coupon.CouponCatalystView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import java.lang.ref.WeakReference

class CouponListEpoxyController(
    private val wDelegate: WeakReference<CouponCatalystView>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>
) : InfiniteScrollingEpoxyController<CouponListDTO, Any>(wBottomLoadingViewDelegate) {

    override fun buildContentModels(elements: List<CouponListDTO>, changes: List<Any>) {
        // If the view has been collected, neither cards nor the spacer are added.
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        // Flattens the pages in order, so cards keep page order and then API order within each
        // page.
        val coupons = mutableListOf<CouponDTOWithCatalyst>()
        elements.forEach { couponList ->
            coupons.addAll(couponList.coupons)
        }

        // Card ids come from coupon ids, so existing cards keep their ids when later pages are
        // appended.
        coupons.forEach { coupon ->
            CouponsListElementBindingModel()
                .delegate(delegate)
                .setCouponDto(coupon.content)
                .viewState(CouponCardViewState(coupon.content))
                .catalyst(coupon.catalyst)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .id("coupon_list_${coupon.content.id}")
                .addTo(this)
        }

        // The id comes from the count after all cards, so it changes as more pages load.
        SpaceModel()
            .setHeightDp(15f)
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .setIdNumbers(modelCountBuiltSoFar)
            .addTo(this)
    }
}
