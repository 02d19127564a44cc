/*
 * Holds one magazine entry as a web API response delivers it, with snake_case JSON keys mapped by
 * Moshi's `@Json` names onto Kotlin properties. `toListItemDTO` then turns it into a
 * `MagazineListItemDTO` for display in lists. It copies the fields one to one in constructor
 * order, so the two argument lists must stay aligned whenever either class gains or reorders a
 * field.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.magazine

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.salon.SalonMagazineAdditionalInfo
import jp.miratia.dto.today.UserAttributesDTO

/**
 * Only `existMyPocket`, `additionalInfo` and `catalyst` are nullable here. `catalystParameters` is
 * an untyped string-keyed map that is handed on unchanged, as are `type` and the salon
 * `additionalInfo`.
 */
data class MagazineElementsDTO(
    val id: Int,
    val title: String,

    @Json(name = "user_name") val userName: String,

    @Json(name = "eye_catch_image_url") val eyeCatchImageUrl: String,

    @Json(name = "pickup_image_url") val pickupImageUrl: String,

    @Json(name = "bookmarks_count") val bookmarksCount: Int,

    @Json(name = "exist_my_pocket") val existMyPocket: Boolean?,

    @Json(name = "is_ad") val isAd: Boolean,

    @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>,

    @Json(name = "label_title") val labelTitle: String,

    val ranking: String,

    @Json(name = "share_text") val shareText: String,

    val type: MagazineListItemDTO.MagazineType,

    @Json(name = "additional_info") val additionalInfo: SalonMagazineAdditionalInfo?,

    val catalyst: CatalystTrackActionDTO?

) : Serializable {

    // The bookmark state comes from the user's attributes; the pocket flag is always reset to false
    fun toListItemDTO(userAttribute: UserAttributesDTO.Attribute?): MagazineListItemDTO =
        MagazineListItemDTO(
            id,
            title,

            userName,

            eyeCatchImageUrl,

            pickupImageUrl,

            bookmarksCount,

            userAttribute?.isBookmarked ?: false,

            false,

            isAd,

            catalystParameters,

            labelTitle,

            ranking,

            shareText,

            type,

            additionalInfo,

            catalyst

        )

}
