package jp.miratia.dto.pressdetail

import com.squareup.moshi.Json
import jp.miratia.dto.core.AdTrackingObject
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.magazine.SalonDTO

data class PressDetailDTO(
    val press: Press,
    @Json(name = "premium_tie_up_related_presses") val premiumTieUpRelatedPresses: List<SpecialContent>?,
    @Json(name = "interview_profile") val interviewProfile: InterviewProfile?,
    @Json(name = "footer_contents") val footerContents: List<FooterContent>,
    val catalyst: CatalystTrackStateDTO?,
    @Json(name = "infeed_ad_parameters") val obreLixParameters: Map<String, Any> = emptyMap(),
    @Json(name = "infeed_ad_unit_id") val obreLixUnitId: String = "",
    @Json(name = "ad_trackings") val adTrackings: List<AdTrackingObject>?,
    val profile: Profile?,
    @Json(name = "sub_profiles") val subProfiles: List<SubProfile>?,
    @Json(name = "sub_profile_heading") val subProfileHeading: String?,
    @Json(name = "back_transition_image_url") val backTransitionImageUrl: String?,
    @Json(name = "back_transition_image_aspect_ratio") val backTransitionImageAspectRatio: Float?,
    val salon: SalonDTO.Salon?,
    @Json(name = "information_messages") val informationMessages: List<String> = emptyList()
) {

    data class AdBanner(
        @Json(name = "image_url") val imageUrl: String,
        @Json(name = "image_width") val imageWidth: Float,
        @Json(name = "image_height") val imageHeight: Float,
        val url: String,
        val catalyst: CatalystTrackActionDTO?
    )

    data class AdRelatedLink(
        @Json(name = "eye_catch_url") val eyeCatchUrl: String,
        val title: String,
        val url: String,
        val catalyst: CatalystTrackActionDTO?
    )

    /**
     * Subclasses of this sealed class must sit in the same package and module, so a `when` over
     * them stays exhaustive.
     */
    sealed class FooterContent {
        abstract val title: String
        abstract val isContentsEmpty: Boolean
    }

}
