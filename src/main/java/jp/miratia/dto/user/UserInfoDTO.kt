/*
 * Holds user settings that Moshi maps from snake_case JSON keys.
 */
package jp.miratia.dto.user

import com.squareup.moshi.Json

data class UserInfoDTO(
    @Json(name = "send_mall_mail_magazine") val sendMallMailMagazine: Boolean,
    @Json(name = "caption_image") val captionImage: CaptionImageDTO
) {
    /**
     * Parsed from the nested caption_image object.
     */
    data class CaptionImageDTO(val url: String, @Json(name = "aspect_ratio") val aspectRatio: Float)
}
