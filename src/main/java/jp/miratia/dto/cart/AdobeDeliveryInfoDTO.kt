/*
 * Holds one required tnt_id string that Moshi reads from JSON.
 */
package jp.miratia.dto.cart

import com.squareup.moshi.Json

data class AdobeDeliveryInfoDTO(
        @Json(name = "tnt_id") val tntId: String
)
