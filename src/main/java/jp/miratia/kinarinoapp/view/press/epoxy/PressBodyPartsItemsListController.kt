/*
 * Builds one full-width list row per mall item in a press body part, binding each row to the
 * shared PressDelegate and keying it by the item id.
 */
package jp.miratia.kinarinoapp.view.press.epoxy

import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.kinarinoapp.PressBodyItemsListElementBindingModel
import jp.miratia.kinarinoapp.view.press.PressDelegate

@Suppress("LongMethod")
class PressBodyPartsItemsListController(
    private val delegate: PressDelegate,
) : FilteringDuplicatesTypedEpoxyController<List<MallItemDTO>>() {
    override fun buildModels(elements: List<MallItemDTO>) {
        elements.forEach { dto ->
            PressBodyItemsListElementBindingModel()
                .id("press_body_parts_items_list_${dto.id}")
                .setDto(dto)
                .setDelegate(delegate)
                .setIsLast(elements.last() == dto)
                // each item takes a full row
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)
        }
    }
}
