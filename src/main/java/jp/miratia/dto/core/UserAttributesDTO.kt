/*
 * Holds user attribute entries in five lists, each defaulting to empty when constructed without
 * that argument; youtubeContents maps from youtube_contents.
 */
package jp.miratia.dto.core

import com.squareup.moshi.Json

import jp.miratia.dto.core.coupon.CouponForItemDetailDTO

data class UserAttributesDTO(
    val presses: List<Attribute> = emptyList(),
    val magazines: List<Attribute> = emptyList(),
    @Json(name = "youtube_contents")
    val youtubeContents: List<Attribute> = emptyList(),
    val items: List<Attribute> = emptyList(),
    val stores: List<Attribute> = emptyList()

) {

    /**
     * One entry per id, with a bookmark flag read from is_bookmarked and a coupon that may be
     * null.
     */
    data class Attribute(
        val id: Int,
        @Json(name = "is_bookmarked")
        val isBookmarked: Boolean,
        val coupon: CouponForItemDetailDTO?
    )
}
