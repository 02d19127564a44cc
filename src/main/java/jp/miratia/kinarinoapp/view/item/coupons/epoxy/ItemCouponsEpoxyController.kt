/*
 * Turns an ItemCouponsViewState into Epoxy rows for the coupon sheet: one bound row for each
 * coupon, then a loading row. Both listeners are held as weak references, so the controller does
 * not keep the sheet alive.
 */
package jp.miratia.kinarinoapp.view.item.coupons.epoxy

import com.airbnb.epoxy.AutoModel
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.kinarinoapp.ItemCouponsBottomSheetListElementBindingModel
import jp.miratia.kinarinoapp.view.item.coupons.CouponsListener
import jp.miratia.kinarinoapp.viewstate.item.coupons.ItemCouponsViewState
import loading.LoadingViewModel
import app.common2.WeakReferenceUtil

class ItemCouponsEpoxyController(private val wDelegate: WeakReference<CouponsListener>,
                                 private val wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>) : FilteringDuplicatesTypedEpoxyController<ItemCouponsViewState>() {

    /**
     * Epoxy supplies this model with a generated id; it is reused for the loading row on every
     * build.
     */
    @AutoModel
    lateinit var loadingView: LoadingViewModel

    /**
     * The loading row takes totalSpanCount, the full width in a grid, and is added only when
     * isLoadingOrError is true.
     */
    override fun buildModels(itemCouponsViewState: ItemCouponsViewState) {
        // If either listener has been collected, this returns with no models, so the list is
        // empty.
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        val bottomLoadingViewDelegate =
            WeakReferenceUtil.get(wBottomLoadingViewDelegate) ?: return

        // Ids come from modelCountBuiltSoFar, so the first coupon gets 0 and the second 1. They
        // depend on position, not on the coupon.
        itemCouponsViewState.contents?.forEach { couponLinkDTO ->
            ItemCouponsBottomSheetListElementBindingModel()
                .setCouponLinkDTO(couponLinkDTO)
                .setDelegate(delegate)
                .setIds(modelCountBuiltSoFar)
                .addTo(this)
        }

        //ローディング表示追加
        loadingView
            .setViewState(itemCouponsViewState.loadingViewState)
            .setOnRetryListener(bottomLoadingViewDelegate)
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addIf(itemCouponsViewState.loadingViewState.isLoadingOrError, this)

    }
}
