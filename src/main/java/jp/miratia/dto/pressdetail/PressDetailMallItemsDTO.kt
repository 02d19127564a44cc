/*
 * Models a press detail's mall items as contents that are each an item, an item SKU or Undefined;
 * because the hierarchy is sealed, a `when` over ContentDTO can be exhaustive.
 */
package jp.miratia.dto.pressdetail

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.sku.MallSkuDTO

data class PressDetailMallItemsDTO(
    val contents: List<ContentDTO>
) {
    sealed class ContentDTO {
        abstract val catalyst:CatalystTrackActionDTO?
        data class Item(
            val item: MallItemDTO,
            override val catalyst: CatalystTrackActionDTO?,
        ) : ContentDTO()
        data class ItemSku(
            val sku: MallSkuDTO,
            override val catalyst: CatalystTrackActionDTO?,
        ) : ContentDTO()
        /**
         * This singleton variant carries no payload, and its catalyst is always null.
         */
        object Undefined : ContentDTO() {
            override val catalyst: CatalystTrackActionDTO? = null
        }
    }
}
