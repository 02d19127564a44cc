/*
 * Builds one full-width TodayOutfitElement per outfit in a TopOutfitsDTO, passing each outfit,
 * whether it sits first or last, and the weakly held callbacks. Nothing is built once the
 * callbacks are gone.
 */
package jp.miratia.kinarinoapp.view.today.epoxy

import app.common2.WeakReferenceUtil
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.today.TodayDTO
import jp.miratia.kinarinoapp.TodayOutfitElement
import jp.miratia.kinarinoapp.view.today.TodayCallbacks

internal class TodaySlideOutfitContentsEpoxyController(
    private val wDelegate: WeakReference<TodayCallbacks>
) : FilteringDuplicatesTypedEpoxyController<TodayDTO.Object.TopOutfitsDTO>() {

    override fun buildModels(dto: TodayDTO.Object.TopOutfitsDTO) {
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        val initialOutfit = dto.outfits.firstOrNull()

        dto.outfits.forEachIndexed { i, outfit ->
            val isSelectedOutfit = (initialOutfit == outfit)

            // The model id is the outfit's id converted to Long, so two outfits with equal ids
            // share one id. isLast compares against lastIndex, so a single outfit is both first
            // and last.
            TodayOutfitElement()
                .id(outfit.id.toLong())
                .setDto(outfit)
                .setIsFirst(i == 0)
                .setIsLast(i == dto.outfits.lastIndex)
                .setDelegate(delegate)
                .spanSizeOverride { width, _, _ -> width }
                .addTo(this)
        }
    }
}
