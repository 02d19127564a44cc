/*
 * Builds a grid tile per mall item in a press body part, with the bookmark hidden and a tap routed
 * to the PressDelegate with the tile's own DTO.
 */
package jp.miratia.kinarinoapp.view.press.epoxy

import app.ui.item.EpoxyModelBuilder
import app.model.cart.ItemListElementViewState
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.kinarinoapp.view.press.PressDelegate

@Suppress("LongMethod")
class PressBodyPartsItemsTileController(
    private val delegate: PressDelegate,
) : FilteringDuplicatesTypedEpoxyController<List<MallItemDTO>>() {
    override fun buildModels(elements: List<MallItemDTO>) {
        elements.forEach { dto ->
            val itemViewState = ItemListElementViewState(dto)
            EpoxyModelBuilder()
                .viewState(itemViewState)
                .id("press_body_parts_items_tile_${dto.id}")
                .onClick { delegate.onMallItemClicked(itemViewState.dto) }
                .showBookmark(false)
                // two tiles per row
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount / 2 }
                .addTo(this)
        }
    }
}
