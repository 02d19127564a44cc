/*
 * Cart order data: an item count, an order section and optional Adobe delivery info, where order
 * has no @Json name and so is matched by its property name.
 */
package jp.miratia.dto.cart

import com.squareup.moshi.Json

data class CartOrderDTO (
    @Json(name = "cart_item_count") val cartItemCount: Int,
    val order: CartDTO.OrderSectionDTO,
    @Json(name = "adobe_delivery_info") val adobeDeliveryInfo: AdobeDeliveryInfoDTO?
)
