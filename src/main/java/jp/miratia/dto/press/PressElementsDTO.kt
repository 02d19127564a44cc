/*
 * Carries a press article's fields in a Serializable data class that doubles as a normal pickup
 * entry. It converts into a PressListItemDTO for list screens, merging in the viewer's bookmark
 * state.
 */
package jp.miratia.dto.press

import java.io.Serializable
import jp.miratia.dto.core.PickupContentsDTO
import jp.miratia.dto.core.UserAttributesDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/** 記事要素のDTO。ピックアップ表示にも利用される */
data class PressElementsDTO(
    val id: Int,
    val title: String,
    val webUrl: String,
    val introduction: String,
    val userName: String,
    val showUserNameToPressList: Boolean?,
    val eyeCatchUrl: String?,
    val coverUrl: String,
    val coverAspectRatio: Float,
    val isAd: Boolean,
    val date: String,
    val userAvatar: String?,
    val bookmarksCount: Int,
    val existMyPocket: Boolean,
    val advertiserInfo: String,
    val pickupImageUrl: String?,
    val pickupTitle: String,
    val ranking: String,
    val labelTitle: String,
    val serializationNo: String?,
    val type: PressDTO.PressType,
    val additionalInfo: AdditionalInfo?,
    val catalyst: CatalystTrackActionDTO?,
) : Serializable, PickupContentsDTO.Normal {

    /**
     * Computed once at construction: an empty pickupTitle falls back to title, so pickupTitle ""
     * with title "A" yields "A".
     */
    override val pickupText: String = pickupTitle.ifEmpty { title }

    /**
     * Ad articles show the ad image in pickup display.
     */
    override val showPickupAdImage: Boolean = isAd

    /**
     * Arguments are positional, so their order must track PressListItemDTO's constructor. A null
     * userAttribute counts as not bookmarked, and the flag after it is always false.
     */
    fun toListItemDTO(userAttribute: UserAttributesDTO.Attribute?): PressListItemDTO = PressListItemDTO(
        id,
        title,
        webUrl,
        introduction,
        userName,
        showUserNameToPressList,
        eyeCatchUrl,
        coverUrl,
        coverAspectRatio,
        isAd,
        date,
        userAvatar,
        bookmarksCount,
        userAttribute?.isBookmarked ?: false,
        false,
        advertiserInfo,
        pickupImageUrl,
        pickupTitle,
        ranking,
        labelTitle,
        serializationNo,
        type,
        additionalInfo,
        catalyst,
    )
}
