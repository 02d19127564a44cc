package jp.miratia.kinarinoapp.service.webapi.dto.press

import com.squareup.moshi.Json
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.press.PressListItemDTO
import com.google.gson.annotations.SerializedName

/**
 * press and profile are private, so code outside this class cannot read them directly.
 */
data class PressDetailDTO(
    private val press: Press,
    @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>,
    private val profile: Profile,
) {
    sealed class FooterContent {
    }

    /**
     * analyticsParameters is the only optional field here and defaults to null.
     */
    data class SpecialContent(
        val press: PressListItemDTO,
        @Json(name = "image_url") val imageUrl: String,
        val date: String,
        @Json(name = "analytics_parameters") val analyticsParameters: Map<String, Any>? = null,
    )

    data class AdRelatedLink(
        @Json(name = "eye_catch_url") val eyeCatchUrl: String,
        val title: String,
        val url: String,
        @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>
    )

    data class AdBanner(
        @Json(name = "image_url") val imageUrl: String,
        @Json(name = "image_width") val imageWidth: Float,
        @Json(name = "image_height") val imageHeight: Float,
        val url: String,
        @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>
    )


    /**
     * Only the four link URLs are nullable here. Every other field is non-null, so each must be
     * present in the response.
     */
    data class Profile(
        @Json(name = "image_url") val imageUrl: String,
        val title: String,
        val name: String,
        @Json(name = "name_suffix") val nameSuffix: String,
        val introduction: List<DecoratableTextDTO.Normal>,
        @Json(name = "official_site_url") val officialSiteUrl: UrlWithCatalystTrackActionDTO?,
        @Json(name = "facebook_url") val facebookUrl: UrlWithCatalystTrackActionDTO?,
        @Json(name = "twitter_url") val twitterUrl: UrlWithCatalystTrackActionDTO?,
        @Json(name = "instagram_url") val instagramUrl: UrlWithCatalystTrackActionDTO?,
        val position: Position,
        @Json(name = "display_separator") val displaySeparator: Boolean,
        @Json(name = "display_teacher_icon") val displayTeacherIcon: Boolean,
    ) {
        // Pairs a profile link with the tracking action for that link.
        data class UrlWithCatalystTrackActionDTO(
            val url: String,
            val catalyst: CatalystTrackActionDTO,
        )

        enum class Position {
            /**
             * Moshi reads and writes these constants as the lowercase JSON strings "top" and
             * "bottom", not as their Kotlin names.
             */
            @Json(name = "top") @SerializedName("top") Top,
            @Json(name = "bottom") @SerializedName("bottom") Bottom
        }

        // True when at least one of the profile's link URLs is set.
        fun hasLinkUrl(): Boolean =
            listOfNotNull(officialSiteUrl, facebookUrl, twitterUrl, instagramUrl).isNotEmpty()

    }
}
