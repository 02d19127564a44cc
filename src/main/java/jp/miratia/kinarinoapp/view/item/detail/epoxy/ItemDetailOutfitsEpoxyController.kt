/*
 * Builds one full-row outfit card for each OutfitDTO, in list order, keyed by the DTO id. Each
 * card is sized on bind and gets the shared select listener. Nothing is built once that listener
 * has been collected.
 */
package jp.miratia.kinarinoapp.view.item.detail.epoxy

import app.common2.WeakReferenceUtil
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.core.outfit.OutfitDTO
import jp.miratia.kinarinoapp.OutfitListElementModel
import app.databinding.OutfitItemBinding
import jp.miratia.kinarinoapp.extension.setEndMarginDensity
import jp.miratia.kinarinoapp.extension.setHeightDp
import jp.miratia.kinarinoapp.extension.setStartMarginDensity
import jp.miratia.kinarinoapp.extension.setWidthDp
import jp.miratia.kinarinoapp.view.outfit.OutfitSelectListener

class ItemDetailOutfitsEpoxyController(
    val wDelegate: WeakReference<OutfitSelectListener>,
) : FilteringDuplicatesTypedEpoxyController<List<OutfitDTO>>() {

    override fun buildModels(data: List<OutfitDTO>) {
        // Once the listener is gone, the build adds no models, so the list shows empty.
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        data.forEach { dto ->
            OutfitListElementModel()
                .onBind { _, holder, position ->
                    (holder.dataBinding as OutfitItemBinding).apply {
                        root.apply {
                            // Cards are 135dp wide.
                            setWidthDp(90f + 45F)
                            // The first and last cards get 15dp outer margins and inner edges get
                            // 7.5dp, so every gap between two cards also adds up to 15dp.
                            val margin = if (position == data.lastIndex) 7.5F * 2 else 7.5F
                            setEndMarginDensity(margin)
                            setStartMarginDensity(if (position == 0) 7.5F * 2 else 7.5F)
                        }
                        image.setHeightDp(120f + 60F)
                    }
                }
                .id(dto.id)
                .delegate(delegate)
                .dto(dto)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)
        }
    }
}
