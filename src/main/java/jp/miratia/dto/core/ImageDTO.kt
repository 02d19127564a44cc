/*
 * Holds an image URL with its aspect ratio, read from JSON key aspect_ratio.
 */
package jp.miratia.dto.core

import com.squareup.moshi.Json
import java.io.Serializable

data class ImageDTO(
    val url: String,
    @Json(name = "aspect_ratio") val aspectRatio: Float,
) : Serializable
