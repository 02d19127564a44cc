/*
 * Models the coupon detail response that Moshi maps from JSON: one coupon, a button with its
 * tracking action, a description, a tracking state and a list of footer sections. Every footer
 * section shares a title and is one of a closed set of kinds, so a when over FooterContent can be
 * exhaustive.
 */
package jp.miratia.dto.coupon

import com.squareup.moshi.Json

import jp.miratia.dto.core.MoreButton
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.item.MallItemDTOWithCatalystTracAction

data class CouponDetailDTO(
    val coupon: CouponDTO,
    val button: Button,
    val description: String,
    @Json(name = "footer_contents") val footerContents: List<FooterContent>,
    val catalyst: CatalystTrackStateDTO,
) {
    data class Button(
        val text: String,
        val catalyst: CatalystTrackActionDTO,
    )

    sealed class FooterContent {
        abstract val title: String

        data class Items(
            override val title: String,
            @Json(name = "more_button") val moreButton: MoreButton,
            val contents: List<MallItemDTOWithCatalystTracAction>,
        ) : FooterContent()

        data class Coupons(
            override val title: String,
            val contents: List<Coupon>
        ) : FooterContent() {
            data class Coupon(
                val content: CouponDTO,
                val catalyst: CatalystTrackActionDTO,
            )
        }

        data class Caution(
            override val title: String,
            val text: String,
        ) : FooterContent()

        /**
         * A stateless singleton with an empty title and no contents, so all its uses compare
         * equal.
         */
        object Undefined : FooterContent() {
            override val title: String = ""
        }
    }
}
