/*
 * Holds optional image data for salon magazines; both fields are nullable, so either value can be
 * null.
 */
package jp.miratia.dto.magazine

import com.squareup.moshi.Json
import java.io.Serializable

data class SalonMagazineAdditionalInfo(
    @Json(name = "salon_detail_image_url") val salonDetailImageUrl: String?,
    @Json(name = "salon_detail_image_aspect_ratio") val salonDetailImageAspectRatio: Float?,
) : Serializable
