/*
 * Moshi-mapped, serializable holder for an optional salon detail image URL and its aspect ratio.
 */
package jp.miratia.dto.salon

import com.squareup.moshi.Json

import java.io.Serializable

data class SalonMagazineAdditionalInfo(

    @Json(name = "salon_detail_image_url")
    val salonDetailImageUrl: String?,

    @Json(name = "salon_detail_image_aspect_ratio")
    val salonDetailImageAspectRatio: Float?

) : Serializable
