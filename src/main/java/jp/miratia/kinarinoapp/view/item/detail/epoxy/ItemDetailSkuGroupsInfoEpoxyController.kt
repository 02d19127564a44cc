/*
 * Builds one info element per SkuGroup Info in list order, flagging every one but the last as
 * having a next element. Ids come from the running model count, so they equal list indexes.
 */
package jp.miratia.kinarinoapp.view.item.detail.epoxy

import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.item.MallItemDetailDTO
import jp.miratia.kinarinoapp.ItemDetailSkuGroupsInfoElementBindingModel

class ItemDetailSkuGroupsInfoEpoxyController :
    FilteringDuplicatesTypedEpoxyController<List<MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup.Info>>() {

    override fun buildModels(infoList: List<MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup.Info>) {
        infoList.forEachIndexed { index, dto ->
            ItemDetailSkuGroupsInfoElementBindingModel()
                .setDto(dto)
                .setHasNext(index < infoList.size - 1)
                .setIds(modelCountBuiltSoFar)
                .addTo(this)
        }
    }
}
