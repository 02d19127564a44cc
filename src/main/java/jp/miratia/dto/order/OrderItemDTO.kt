/*
 * Describes one ordered item; isClickable is true only when url has non-whitespace content.
 */
package jp.miratia.dto.order

import com.squareup.moshi.Json

data class OrderItemDTO(
    val url: String,
    @Json(name = "sku_image_url") val skuImageUrl: String,
    val name: String,
    val color: String,
    val size: String,
    val quantity: Int,
    @Json(name = "price_in_tax") val priceInTax: String
) {
    val isClickable get() = url.isNotBlank()
}
