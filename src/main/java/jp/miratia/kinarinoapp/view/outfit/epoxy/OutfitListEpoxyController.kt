/*
 * Flattens pages of outfit list responses into one run of outfit rows for an infinite-scrolling
 * list. The retry listener for the bottom loading view goes to the base controller. Each outfit
 * row fills the whole grid width.
 */
package jp.miratia.kinarinoapp.view.outfit.epoxy

import app.common2.WeakReferenceUtil
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.core.outfit.OutfitDTO
import jp.miratia.dto.outfit.OutfitListDTO
import jp.miratia.kinarinoapp.OutfitListElementModel
import jp.miratia.kinarinoapp.view.outfit.OutfitSelectListener
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import java.lang.ref.WeakReference

class OutfitListEpoxyController(
    val wDelegate: WeakReference<OutfitSelectListener>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>
) : InfiniteScrollingEpoxyController<OutfitListDTO, Unit>(wBottomLoadingViewDelegate) {

    override fun buildContentModels(
        elements: List<OutfitListDTO>,
        changes: List<Unit>
    ) {
        // Outfits are concatenated in page order, then in each page's own order.
        val elementsDto: MutableList<OutfitDTO> = mutableListOf()
        elements.forEach { rsp -> elementsDto.addAll(rsp.outfits) }

        // If the listener has been collected, this pass builds no content models at all.
        val d = WeakReferenceUtil.get(wDelegate) ?: return
        // The id is the number of models already added in this build, so it follows position, not
        // outfit identity. spanSizeOverride returns the total span count, giving one outfit per
        // row.
        elementsDto.forEach { dto ->
            OutfitListElementModel()
                .id(modelCountBuiltSoFar)
                .delegate(d)
                .dto(dto)
                .spanSizeOverride { i, _, _ -> i }
                .addTo(this)
        }
    }
}
