package jp.miratia.dto.pressdetail

import com.squareup.moshi.Json
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.press.PressListItemDTO

data class PressDetailDTO(
    val press: Press,
    val catalyst: CatalystTrackStateDTO,
    val profile: Profile
) {
    /**
     * Only the four link URLs are nullable and may be absent; every other field must be present
     * for the profile to parse.
     */
    data class Profile(
        @Json(name = "image_url")
        val imageUrl: String,
        val title: String,
        val name: String,
        @Json(name = "name_suffix")
        val nameSuffix: String,
        val introduction: List<DecoratableTextDTO.Normal>,
        @Json(name = "official_site_url")
        val officialSiteUrl: UrlWithCatalystTrackActionDTO?,
        @Json(name = "facebook_url")
        val facebookUrl: UrlWithCatalystTrackActionDTO?,
        @Json(name = "twitter_url")
        val twitterUrl: UrlWithCatalystTrackActionDTO?,
        @Json(name = "instagram_url")
        val instagramUrl: UrlWithCatalystTrackActionDTO?,
        val position: Position,
        @Json(name = "display_separator")
        val displaySeparator: Boolean,
        @Json(name = "display_teacher_icon")
        val displayTeacherIcon: Boolean
    ) {
        /**
         * Moshi reads this from the JSON strings "top" and "bottom"; any other value makes the
         * whole profile fail to parse.
         */
        enum class Position {
            @Json(name = "top")
            Top,

            @Json(name = "bottom")
            Bottom
        }

        /**
         * Unlike Link and SpecialContent, the tracking action here is non-null, so a link object
         * without catalyst fails to parse.
         */
        data class UrlWithCatalystTrackActionDTO(
            val url: String,
            val catalyst: CatalystTrackActionDTO
        )

        // True when at least one of the link URLs is present.
        fun hasLinkUrl(): Boolean =
            listOfNotNull(officialSiteUrl, facebookUrl, twitterUrl, instagramUrl).isNotEmpty()
    }

    data class SpecialContent(
        val press: PressListItemDTO,
        @Json(name = "image_url")
        val imageUrl: String,
        val date: String,
        val catalyst: CatalystTrackActionDTO?
    )

    data class SubProfile(
        @Json(name = "image_url")
        val imageUrl: String,
        val title: String,
        val name: String,
        @Json(name = "name_suffix")
        val nameSuffix: String,
        val introduction: List<DecoratableTextDTO.Normal>,
        val links: List<Link>
    ) {
        data class Link(
            val text: String,
            val url: String,
            val catalyst: CatalystTrackActionDTO?
        )
    }
}
