/*
 * Pairs a pocket list item with text for a review modal.
 */
package jp.miratia.dto.pocket

import com.squareup.moshi.Json

data class PocketCreateDTO(
        val pocket: PocketListItemDTO,
        @Json(name = "review_modal_text") val reviewModalText: String
)
