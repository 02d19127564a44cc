/*
 * Holds the display values for a press header. The raw fields are kept as given, and at
 * construction it derives a cover flag, a formatted title and a label that may carry a
 * serialization number. The getter properties only read these values back under other names, and
 * the header image URL comes only from special additional info.
 */
package jp.miratia.kinarinoapp.viewstate.press

import jp.miratia.dto.press.AdditionalInfo
import jp.miratia.dto.press.PressDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import formatting.TitleFormatter

data class PressHeaderViewState(
        val id: Int,
        val eyeCatchUrl: String?,
        val coverUrl: String,
        val coverAspectRatio: Float,
        val title: String,
        val introduction: String,
        val advertiserInfo: String,
        val userAvatarUrl: String?,
        val userName: String,
        val date: String,
        val bookmarkViewState: BookmarkViewState,
        val labelTitle: String,
        val serializationNo: String?,
        val type: PressDTO.PressType,
        val additionalInfo: AdditionalInfo?,
        val userProfile: String? = null,
        val userId: Int? = null,
) {
    /**
     * Computed once at construction; an empty cover URL counts as no cover.
     */
    val hasCoverUrl = coverUrl.isNotEmpty()
    val composedTitle = TitleFormatter.format(
            title,
            labelTitle
    )
    /**
     * With labelTitle "Series" and serializationNo "3" this gives "Series 3"; a null or empty
     * number gives just "Series".
     */
    val displayLabel = if (serializationNo.isNullOrEmpty()) {
        labelTitle
    } else {
        "$labelTitle $serializationNo"
    }
    // The names the other header bindings read these values by.
    val pressId: Int? get() = userId
    val userDisplayName get() = userProfile.orEmpty()
    val userAvatarImage get() = userAvatarUrl
    val category get() = labelTitle
    val hasImage get() = hasCoverUrl
    val bookmark get() = bookmarkViewState
    val coverAspect get() = coverAspectRatio
    val coverImage get() = coverUrl
    val sponsoredBy get() = advertiserInfo
    val iconUrl get() = getHeaderImageUrl2()
    val labelText get() = composedTitle
    val subTitle get() = displayLabel
    val subTitleSource get() = labelTitle
    val noteText get() = introduction
    val priceText get() = date
    /**
     * Smart cast works because additionalInfo is a val; other subtypes or null give an empty
     * string.
     */
    fun getHeaderImageUrl2() = if (additionalInfo is AdditionalInfo.PressSpecialAdditionalInfo) {
        additionalInfo.headerImageUrl
    } else {
        ""
    }
}
