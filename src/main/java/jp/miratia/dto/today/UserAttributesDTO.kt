/*
 * Moshi DTO listing user-specific attributes for presses, magazines, YouTube contents and items,
 * matched by id.
 */
package jp.miratia.dto.today

import com.squareup.moshi.Json

import jp.miratia.dto.coupon.CouponForItemDetailDTO

data class UserAttributesDTO(

    val presses: List<Attribute>,

    val magazines: List<Attribute>,

    @Json(name = "youtube_contents")
    val youtubeContents: List<Attribute>,

    val items: List<Attribute> = listOf()

) {

    data class Attribute(

        val id: Int,

        @Json(name = "is_bookmarked")
        val isBookmarked: Boolean,

        val coupon: CouponForItemDetailDTO?

    )

}
