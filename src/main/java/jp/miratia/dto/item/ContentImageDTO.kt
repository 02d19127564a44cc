/*
 * Image data with three URLs, a size and an info list, read from snake_case JSON.
 */
package jp.miratia.dto.item

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * As a Serializable class, it needs every MallImageInfoDTO in info to be serializable too.
 */
data class ContentImageDTO(
    @Json(name = "large_image_url")
    val largeImageUrl: String,
    @Json(name = "profile_image_url")
    val profileImageUrl: String,
    @Json(name = "thum_image_url")
    val thumImageUrl: String,
    val width: Float,
    val height: Float,
    val info: List<MallImageInfoDTO>
) : Serializable
