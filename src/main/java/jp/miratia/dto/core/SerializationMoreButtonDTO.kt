/*
 * Moshi-mapped button with a title, a nullable serialization_id and a required catalyst payload.
 */
package jp.miratia.dto.core

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class SerializationMoreButtonDTO(
    val title: String,
    @Json(name = "serialization_id")
    val serializationId: Int?,
    val catalyst: CatalystTrackActionDTO
)
