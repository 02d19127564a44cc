package jp.miratia.kinarinoapp.view.today.epoxy

import app.common2.WeakReferenceUtil
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.today.TodayDTO
import jp.miratia.kinarinoapp.TodaySlideOutfitElementModel
import jp.miratia.kinarinoapp.view.today.TodayCallbacks

internal class TodaySlideOutfitContentsEpoxyController(
    private val wDelegate: WeakReference<TodayCallbacks>
) : FilteringDuplicatesTypedEpoxyController<TodayDTO.Object.TopOutfitsDTO>() {

    override fun buildModels(dto: TodayDTO.Object.TopOutfitsDTO) {
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        // Only the first outfit starts out selected. It is null for an empty list, so nothing is
        // built and nothing is selected.
        val initialOutfit = dto.outfits.firstOrNull()

        dto.outfits.forEachIndexed { i, outfit ->
            val isSelectedOutfit = (initialOutfit == outfit)

            TodaySlideOutfitElementModel()
                .outfitId(outfit.id)
                .outfit(outfit)
                .isFirst(i == 0)
                .isSelected(isSelectedOutfit)
                .delegate(delegate)
                .spanSizeOverride { width, _, _ -> width }
                .addTo(this)
        }
    }
}
