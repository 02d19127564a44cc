/*
 * Holds one magazine entry decoded by Moshi, with snake_case JSON keys mapped through @Json, and
 * converts it into a MagazineListItemDTO. The conversion copies every field unchanged except the
 * bookmark state, which it takes from a separately supplied user attribute. As a
 * PickupContentsDTO.Normal, it also answers the pickup properties with fixed values.
 */
package jp.miratia.dto.magazine

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.PickupContentsDTO
import jp.miratia.dto.core.UserAttributesDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class MagazineElementsDTO(
    val id: Int,
    val title: String,
    @Json(name = "user_name")
    val userName: String,
    @Json(name = "eye_catch_image_url")
    val eyeCatchImageUrl: String,
    @Json(name = "pickup_image_url")
    val pickupImageUrl: String,
    @Json(name = "bookmarks_count")
    val bookmarksCount: Int,
    @Json(name = "exist_my_pocket")
    val existMyPocket: Boolean?,
    @Json(name = "is_ad")
    val isAd: Boolean,
    @Json(name = "catalyst_parameters")
    val catalystParameters: Map<String, Any>,
    @Json(name = "label_title")
    val labelTitle: String,
    val ranking: String,
    @Json(name = "share_text")
    val shareText: String,
    val type: MagazineListItemDTO.MagazineType,
    @Json(name = "additional_info")
    val additionalInfo: SalonMagazineAdditionalInfo?,
    val catalyst: CatalystTrackActionDTO?,
) : Serializable, PickupContentsDTO.Normal {
    /**
     * existMyPocket comes from userAttribute?.isBookmarked, ignoring this DTO's own existMyPocket;
     * a null attribute gives false, and isBookmarked is taken from it the same way.
     */
    fun toListItemDTO(userAttribute: UserAttributesDTO.Attribute?): MagazineListItemDTO {
        // Apart from the two bookmark flags, every argument is this DTO's own value, so type,
        // additionalInfo and catalyst keep their nullability and the same instances.
        return MagazineListItemDTO(
            id = id,
            title = title,
            userName = userName,
            eyeCatchImageUrl = eyeCatchImageUrl,
            pickupImageUrl = pickupImageUrl,
            bookmarksCount = bookmarksCount,
            existMyPocket = userAttribute?.isBookmarked ?: false,
            isBookmarked = userAttribute?.isBookmarked ?: false,
            isAd = isAd,
            catalystParameters = catalystParameters,
            labelTitle = labelTitle,
            ranking = ranking,
            shareText = shareText,
            type = type,
            additionalInfo = additionalInfo,
            catalyst = catalyst
        )
    }

    /**
     * Both pickup values are constant: empty text and no ad image, whatever isAd holds.
     */
    override val pickupText: String
        get() = ""
    override val showPickupAdImage: Boolean
        get() = false

}
