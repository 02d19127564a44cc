/*
 * Moshi maps one horoscope entry from JSON, renaming its snake_case keys; requestParameters keeps
 * its values untyped as Any.
 */
package jp.miratia.dto.horoscope

import com.squareup.moshi.Json

data class HoroscopeDTO(
    @Json(name = "image_url") val imageUrl: String,
    val title: String,
    val description: String,
    val fortune: String,
    @Json(name = "request_parameters") val requestParameters: Map<String, Any>,
    @Json(name = "initial_active_content_index") val initialActiveContentIndex: Int,
)
