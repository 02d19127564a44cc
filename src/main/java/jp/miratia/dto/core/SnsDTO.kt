/*
 * Moshi maps the snake_case URL keys; instagramUrl is declared non-null, unlike the other two.
 */
package jp.miratia.dto.core

import com.squareup.moshi.Json

data class SnsDTO(
    @Json(name = "facebook_url")
    val facebookUrl: String?,
    @Json(name = "twitter_url")
    val twitterUrl: String?,
    @Json(name = "instagram_url")
    val instagramUrl: String
)
