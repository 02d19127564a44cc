/*
 * Models a local push payload as a type string plus optional content, where Reading carries
 * identifiers, text, an image URL and optional magazine data.
 */
package jp.miratia.dto.pushnotification

import com.squareup.moshi.Json

data class LocalPushDTO(
    val type: String?,
    val content: Content?
) {

    sealed class Content {
        object None : Content()

        data class Reading(
            val id: Int,
            @Json(name = "catalyst_id") val catalystId: String,
            val title: String?,
            val body: String,
            @Json(name = "image_url") val imageUrl: String,
            @Json(name = "additional_data") val additionalData: AdditionalData?
        ) : Content() {

            /**
             * When present, this makes NotificationTargetDTO.create build a Magazine target
             * instead of a Normal one.
             */
            data class AdditionalData(
                @Json(name = "magazine_url") val magazineUrl: String,
                @Json(name = "is_salon") val isSalon: Boolean
            )
        }
    }
}
