/*
 * Holds a video URL, aspect ratio and image URL, mapped from snake_case JSON keys by Moshi.
 */
package jp.miratia.dto.core

import com.squareup.moshi.Json
import java.io.Serializable

data class VideoDTO(
    val url: String = "",
    @Json(name = "aspect_ratio")
    val aspectRatio: Float = 1F,
    @Json(name = "image_url")
    val imageUrl: String = "",
) : Serializable
