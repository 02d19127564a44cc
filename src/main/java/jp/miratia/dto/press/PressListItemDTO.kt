/*
 * Holds one press list entry as an immutable value that stands in wherever a PressDTO is expected
 * and can be written with Java serialization. Every constructor property overrides a PressDTO
 * member, so the interface and this class must change together. The companion supplies a
 * placeholder instance with neutral defaults.
 */
package jp.miratia.dto.press

import java.io.Serializable

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * Being a data class, equals, hashCode and copy cover all 24 properties, so two entries differing
 * only in isBookmarked or bookmarksCount are unequal.
 */
data class PressListItemDTO(
    override val id: Int,

    override val title: String,

    override val webUrl: String,

    override val introduction: String,

    override val userName: String,

    override val showUserNameToPressList: Boolean?,

    override val eyeCatchUrl: String?,

    override val coverUrl: String,

    override val coverAspectRatio: Float,

    override val isAd: Boolean,

    override val date: String,

    override val userAvatar: String?,

    override val bookmarksCount: Int,

    override val isBookmarked: Boolean,

    override val existMyPocket: Boolean,

    override val advertiserInfo: String,

    override val pickupImageUrl: String?,

    override val pickupTitle: String,

    override val ranking: String,

    override val labelTitle: String,

    override val serializationNo: String?,

    override val type: PressDTO.PressType,

    override val additionalInfo: AdditionalInfo?,

    override val catalyst: CatalystTrackActionDTO?
) : Serializable, PressDTO {

    companion object {
        /**
         * Builds a placeholder with id 0, empty strings, false flags, aspect ratio 1 and type
         * Normal. Most nullable fields are null, but userAvatar and pickupImageUrl get empty
         * strings, so a null check treats them as present.
         */
        fun create(): PressListItemDTO {
            return PressListItemDTO(
                id = 0,
                title = "",
                webUrl = "",
                introduction = "",
                userName = "",
                showUserNameToPressList = null,
                eyeCatchUrl = null,
                coverUrl = "",
                coverAspectRatio = 1f,
                isAd = false,
                date = "",
                userAvatar = "",
                bookmarksCount = 0,
                isBookmarked = false,
                existMyPocket = false,
                advertiserInfo = "",
                pickupImageUrl = "",
                pickupTitle = "",
                ranking = "",
                labelTitle = "",
                serializationNo = null,
                type = PressDTO.PressType.Normal,
                additionalInfo = null,
                catalyst = null
            )
        }
    }
}
