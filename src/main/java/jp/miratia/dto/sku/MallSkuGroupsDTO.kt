/*
 * Wraps the list of SKU groups found under the item_sku_groups key.
 */
package jp.miratia.dto.sku

import com.squareup.moshi.Json
import java.io.Serializable

data class MallSkuGroupsDTO(
    @Json(name = "item_sku_groups") val itemSkuGroups: List<MallSkuGroupDTO>
) : Serializable
