package jp.miratia.kinarinoapp.service.webapi.dto.press

import com.squareup.moshi.Json
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.AdTrackingObject
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.press.AdditionalInfo
import jp.miratia.dto.press.PressDTO
import jp.miratia.kinarinoapp.service.webapi.dto.salon.SalonDTO

data class PressDetailDTO(
  val press: Press,
  @Json(name = "premium_tie_up_related_presses")
  val premiumTieUpRelatedPresses: List<SpecialContent>?,
  @Json(name = "interview_profile")
  val interviewProfile: InterviewProfile?,
  @Json(name = "footer_contents")
  val footerContents: List<FooterContent>,
  @Json(name = "catalyst_parameters")
  val catalystParameters: Map<String, Any>,
  @Json(name = "infeed_ad_parameters")
  val obreLixParameters: Map<String, Any> = emptyMap(),
  @Json(name = "infeed_ad_unit_id")
  val obreLixUnitId: String = "",
  @Json(name = "ad_trackings")
  val adTrackings: List<AdTrackingObject>?,
  val profile: Profile?,
  @Json(name = "sub_profiles")
  val subProfiles: List<SubProfile>?,
  @Json(name = "sub_profile_heading")
  val subProfileHeading: String?,
  @Json(name = "back_transition_image_url")
  val backTransitionImageUrl: String?,
  @Json(name = "back_transition_image_aspect_ratio")
  val backTransitionImageAspectRatio: Float?,
  val salon: SalonDTO.Salon?,
  @Json(name = "information_messages")
  val informationMessages: List<String> = emptyList(),
) {

    data class Press(
    override val advertiserInfo: String,
    override val date: String,
    override val userAvatar: String?,
    val partsArray: List<Part>,
    override val isAd: Boolean,
    override val userName: String,
    override val eyeCatchUrl: String,
    override val coverUrl: String,
    override val coverAspectRatio: Float,
    override val title: String,
    override val pickupImageUrl: String?,
    override val pickupTitle: String,
    override val webUrl: String,
    override val isBookmarked: Boolean,
    override val bookmarksCount: Int,
    override val existMyPocket: Boolean,
    override val ranking: String,
    override val id: Int,
    override val introduction: String,
    override val labelTitle: String,
    val totalCharacterCount: Int,
    val requireItemsRequest: Boolean,
    override val type: PressDTO.PressType,
    override val additionalInfo: AdditionalInfo?,
    override val catalyst: CatalystTrackActionDTO?,
    val userProfile: String?,
    val userId: Int?
  ) :
    BookmarkStateDTO, PressDTO

}
