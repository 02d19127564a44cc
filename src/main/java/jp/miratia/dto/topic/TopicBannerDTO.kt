/*
 * Binds a banner image URL, size ratio and catalyst action name to a nested TopicDTO, read from
 * snake_case JSON keys.
 */
package jp.miratia.dto.topic

import com.squareup.moshi.Json
import java.io.Serializable

data class TopicBannerDTO(
        @Json(name = "image_url") val imageUrl: String,
        @Json(name = "image_size_ratio") val imageSizeRatio: Float,
        @Json(name = "catalyst_action_name") val catalystActionName: String,
        val topic: TopicDTO
) : Serializable
