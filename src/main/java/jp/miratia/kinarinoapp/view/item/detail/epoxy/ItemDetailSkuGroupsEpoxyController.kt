/*
 * Builds one SKU group element per group, marking the one whose index equals selectedIndex as
 * selected. Every element gets the ItemDetailView delegate. If that view has been collected, no
 * models are built.
 */
package jp.miratia.kinarinoapp.view.item.detail.epoxy

import app.common2.WeakReferenceUtil
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTyped2EpoxyController
import jp.miratia.dto.item.MallItemDetailDTO
import jp.miratia.kinarinoapp.ItemDetailSkuGroupsElementBindingModel
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView

class ItemDetailSkuGroupsEpoxyController(
    private val wDelegate: WeakReference<ItemDetailView>,
) : FilteringDuplicatesTyped2EpoxyController<List<MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup>, Int>() {

    override fun buildModels(
        skuGroupList: List<MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup>,
        selectedIndex: Int
    ) {
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        skuGroupList.forEachIndexed { index, dto ->
            ItemDetailSkuGroupsElementBindingModel()
                .setDto(dto)
                .setDelegate(delegate)
                .setPosition(index)
                .setIsSelected(selectedIndex == index)
                .setHasNext(index < skuGroupList.size - 1)
                .id(modelCountBuiltSoFar)
                .addTo(this)
        }
    }
}
