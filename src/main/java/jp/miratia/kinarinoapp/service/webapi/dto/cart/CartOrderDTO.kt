/*
 * Cart item count with its order section and nullable Adobe delivery info; order binds by property
 * name.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.cart

import com.squareup.moshi.Json

data class CartOrderDTO(
    @Json(name = "cart_item_count")
    val cartItemCount: Int,
    val order: CartDTO.OrderSectionDTO,
    @Json(name = "adobe_delivery_info")
    val adobeDeliveryInfo: AdobeDeliveryInfoDTO?
)
