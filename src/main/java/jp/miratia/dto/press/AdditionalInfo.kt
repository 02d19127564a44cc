/*
 * Models the extra data attached to press items as a sealed set of variants, each with its own
 * Moshi-named fields. Nothing in these classes records which variant applies, so whatever builds a
 * value must choose the subclass, and a `when` over AdditionalInfo can be exhaustive.
 */
package jp.miratia.dto.press

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.ImageDTO

sealed class AdditionalInfo : Serializable {
    /**
     * A fieldless singleton, so every Undefined reference is the same instance.
     */
    object Undefined : AdditionalInfo()

    data class SalonPressNormalAdditionalInfo(
        @Json(name = "salon_detail_title") val salonDetailTitle: String
    ) : AdditionalInfo()

    /**
     * Each Float aspect ratio is paired with one image URL, one for the header and one for the
     * detail image.
     */
    data class SalonPressSerializationAdditionalInfo(
        @Json(name = "salon_detail_title") val salonDetailTitle: String,
        @Json(name = "header_image_url") val headerImageUrl: String,
        @Json(name = "header_image_aspect_ratio") val headerImageAspectRatio: Float,
        val summary: String,
        @Json(name = "salon_detail_image_url") val salonDetailImageUrl: String,
        @Json(name = "salon_detail_image_aspect_ratio") val salonDetailImageAspectRatio: Float
    ) : AdditionalInfo()

    /**
     * isTitleAbTest is nullable, so null stays distinct from false.
     */
    data class PressNormalAdditionalInfo(
        @Json(name = "is_title_ab_test") val isTitleAbTest: Boolean?
    ) : AdditionalInfo()

    data class PressSpecialAdditionalInfo(
        @Json(name = "header_image_url") val headerImageUrl: String,
        @Json(name = "is_title_ab_test") val isTitleAbTest: Boolean?
    ) : AdditionalInfo()

    data class PressSelectionAdditionalInfo(
        @Json(name = "selection_main_image") val selectionMainImage: ImageDTO
    ) : AdditionalInfo()

    /**
     * dateForList is held as a plain String and is never parsed here.
     */
    data class RichPremiumTieUpAdditionalInfo(
        @Json(name = "date_for_list") val dateForList: String,
        @Json(name = "advertiser_for_list") val advertiserForList: String,
        @Json(name = "rich_premium_tie_up_list_image_url") val richPremiumTieUpListImageUrl: String,
        @Json(name = "rich_premium_tie_up_list_title") val richPremiumTieUpListTitle: String,
        @Json(name = "is_title_ab_test") val isTitleAbTest: Boolean?
    ) : AdditionalInfo()
}
