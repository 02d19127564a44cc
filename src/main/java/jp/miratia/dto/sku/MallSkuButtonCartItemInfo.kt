/*
 * ButtonInfo variant that adds a cart item count and a short label, decoded by Moshi from
 * snake_case JSON keys.
 */
package jp.miratia.dto.sku

import com.squareup.moshi.Json

data class MallSkuButtonCartItemInfo(
    @Json(name = "button_label")
    override val buttonLabel: String,

    @Json(name = "button_action_type")
    override val buttonActionType: ButtonActionType,

    @Json(name = "cart_item_count")
    val cartItemCount: Int,

    @Json(name = "short_button_label")
    val shortButtonLabel: String

) : ButtonInfo
