/*
 * Serializable wrapper that carries a list of SKU groups as one value.
 */
package jp.miratia.dto.sku

import java.io.Serializable

data class SkuBottomSheetDTO(
    val itemSkuGroups: List<MallSkuGroupDTO>,
) : Serializable
