/*
 * Models a coupon detail: the coupon itself, one button with its tracking action, description
 * text, a list of footer sections and a tracking state. The footer sections form a sealed
 * hierarchy, so a when over FooterContent can be exhaustive across item lists, related coupons,
 * caution text and Undefined.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.coupon

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.readings.MoreButton
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO

/**
 * クーポン詳細情報DTO
 *
 */
data class CouponDetailDTO (
    val coupon: CouponDTO,
    val button: Button,
    val description: String,
    @Json(name = "footer_contents")
    val footerContents: List<FooterContent>,
    val catalyst :CatalystTrackStateDTO
) {
    data class Button(
        val text: String,
        val catalyst: CatalystTrackActionDTO
    )

    /**
     * Every variant declares title, so callers can read a section title without first checking the
     * subtype.
     */
    sealed class FooterContent {
        abstract val title: String

        data class Items(
            override val title: String,
            @Json(name = "more_button")
            val moreButton: MoreButton,
            val contents: List<Item>
        ) : FooterContent() {

            data class Item(
                val content: MallItemDTO,
                val catalyst: CatalystTrackActionDTO
            )
        }

        data class Coupons(
            override val title: String,
            val contents: List<Coupon>
        ) : FooterContent() {

            data class Coupon(
                val content: CouponDTO,
                val catalyst: CatalystTrackActionDTO
            )
        }

        data class Caution(
            override val title: String,
            val text: String
        ) : FooterContent()

        /**
         * Singleton fallback variant with an empty title and no contents.
         */
        object Undefined : FooterContent() {
            override val title: String = ""
        }
    }
}
