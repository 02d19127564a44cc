/*
 * Moshi-mapped payload carrying a single tnt_id string for Adobe delivery.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.cart

import com.squareup.moshi.Json

data class AdobeDeliveryInfoDTO(
    @Json(name = "tnt_id")
    val tntId: String
)
