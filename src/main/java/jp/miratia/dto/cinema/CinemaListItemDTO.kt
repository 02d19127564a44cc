/*
 * Describes one cinema list entry decoded by Moshi, with @Json mapping snake_case keys, and
 * declares Java Serializable.
 */
package jp.miratia.dto.cinema

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Only the pickup image URL and height are nullable, so the payload may omit them; the other
 * fields are declared non-null.
 */
data class CinemaListItemDTO(
    val id: Int,
    val theme: String,
    val title: String,
    val profile: String,
    val date: String,
    @Json(name = "list_image_url") val listImageUrl: String,
    @Json(name = "main_image_url") val mainImageUrl: String,
    @Json(name = "main_image_size_ratio") val mainImageSizeRatio: Float,
    @Json(name = "pickup_image_url") val pickupImageUrl: String?,
    @Json(name = "pickup_image_height") val pickupImageHeight: Int?,
    @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>
) : Serializable
