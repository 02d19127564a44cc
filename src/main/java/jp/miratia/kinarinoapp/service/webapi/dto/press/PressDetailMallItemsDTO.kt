/*
 * Wraps a list of sealed ContentDTO entries, each an ItemSku, an Item or Undefined. Every case
 * exposes nullable analytics parameters.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.press

import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO

data class PressDetailMallItemsDTO(val contents: List<ContentDTO>) {

    sealed class ContentDTO {

        abstract val analyticsParameters: Map<String, Any>?

        object Undefined : ContentDTO() {
            // Undefined carries no parameters, so reading them always gives null.
            override val analyticsParameters: Map<String, Any>? get() = null
        }

        data class ItemSku(val sku: MallSkuDTO, override val analyticsParameters: Map<String, Any>?) : ContentDTO()

        data class Item(val item: MallItemDTO, override val analyticsParameters: Map<String, Any>?) : ContentDTO()
    }
}
