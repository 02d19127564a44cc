/*
 * Pairs a serialization with its optional updated_at value, kept as a raw string.
 */
package jp.miratia.dto.serialization

import com.squareup.moshi.Json

data class SerializationDTOWithDate(
    val content: SerializationDTO,
    @Json(name = "updated_at") val updatedAt: String?
)
