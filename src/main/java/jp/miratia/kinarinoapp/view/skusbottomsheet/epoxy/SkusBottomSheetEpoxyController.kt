/*
 * Turns a SKU list view state into Epoxy models: each SKU group gets a header model followed by
 * one item model per SKU. Each item model carries that SKU's loading state and the listener. The
 * listener is held weakly and resolved once at the start of each build.
 */
package jp.miratia.kinarinoapp.view.skusbottomsheet.epoxy

import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.kinarinoapp.SkusBottomSheetItemBindingModel
import jp.miratia.kinarinoapp.SkusBottomSheetItemsGroupTopModel
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkuBottomSheetListener
import app.skulist.viewstate.SkuListViewState
import app.skulist.viewstate.SkusLoadingViewState
import app.common2.WeakReferenceUtil
import java.lang.ref.WeakReference

class SkusBottomSheetEpoxyController(private val wDelegate: WeakReference<SkuBottomSheetListener>) :
    FilteringDuplicatesTypedEpoxyController<SkuListViewState>() {

    override fun buildModels(data: SkuListViewState) {
        // If the weak reference yields null, this build adds no models at all.
        val delegate = WeakReferenceUtil.getOrNull(wDelegate) ?: return

        // A null group list builds nothing. Header ids come from modelCountBuiltSoFar, so they
        // depend on position: with two SKUs in the first group, the second header gets id 3.
        data.skuGroups?.forEach { group ->
            SkusBottomSheetItemsGroupTopModel().id(modelCountBuiltSoFar).dto(group).addTo(this)
            group.itemSkus.forEach { sku ->
                // Latest loading state for this SKU, or an idle one when none is recorded.
                val loadingState =
                    data.skusLoadingViewStates.findLast { it.skuId == sku.id } ?: SkusLoadingViewState(sku.id, false, false)
                SkusBottomSheetItemBindingModel()
                    .id("sku:${sku.id}")
                    .dto(sku)
                    .skusLoadingViewState(loadingState)
                    .delegate(delegate)
                    .addTo(this)
            }
        }
    }
}
