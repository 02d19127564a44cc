/*
 * Pairs display text with a bold flag read from the JSON key is_bold.
 */
package jp.miratia.dto.core

import com.squareup.moshi.Json

data class DecoratableFontWeightTextDTO(
    @Json(name = "is_bold") val isBold: Boolean,
    val text: String
)
