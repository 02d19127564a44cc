/*
 * Holds one media serialization feature as read by Moshi, mapping snake_case keys through @Json,
 * and implements Serializable.
 */
package jp.miratia.dto.serialization

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * メディア連載特集情報
 */
data class SerializationDTO(
    val id: Int,
    val image: ImageDTO,
    val title: String,
    val introduction: String?,
    @Json(name = "is_ad") val isAd: Boolean,
    @Json(name = "hide_press_list_pr_icons") val hidePressListPrIcons: Boolean,
    @Json(name = "advertiser_info") val advertiserInfo: String?,
    val catalyst: CatalystTrackActionDTO?
) : Serializable {
    /**
     * True only when advertiserInfo is neither null nor an empty string.
     */
    val hasAdvertiserInfo: Boolean
        get() = advertiserInfo.isNullOrEmpty().not()

    /**
     * Uses the same null-or-empty rule, applied to introduction.
     */
    val hasIntroduction: Boolean
        get() = introduction.isNullOrEmpty().not()
}
