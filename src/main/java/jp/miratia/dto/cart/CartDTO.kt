/*
 * Data classes that model a cart response for Moshi, with @Json mapping snake_case keys onto
 * camelCase properties. The cart holds a count, a flat item list, tracking state and a list of
 * order sections. Each section pairs one store with its line items, footer blocks and an optional
 * order summary. Nested types only carry decoded values, apart from one derived property that
 * joins coupon names.
 */
package jp.miratia.dto.cart

import com.squareup.moshi.Json

import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.core.NotificationTextLinkDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.store.MallStoreDTO

/**
 * cartItemCount is read straight from cart_item_count and is not computed from orders or items
 * here.
 */
data class CartDTO(
    @Json(name = "cart_item_count") val cartItemCount: Int,
    val orders: List<OrderSectionDTO>,
    val items: List<MallItemDTO>,
    val catalyst: CatalystTrackStateDTO,
    @Json(name = "adobe_delivery_info")
    val adobeDeliveryInfo: AdobeDeliveryInfoDTO?
) {
    /**
     * One section per store, so line items, footer contents and the summary all belong to that
     * store; warnings and order are nullable and may be absent.
     */
    data class OrderSectionDTO(
        val id: Int,
        val warnings: List<String>?,
        val store: MallStoreDTO,
        @Json(name = "line_items") val lineItems: List<LineItem>,
        @Json(name = "footer_contents") val footerContents: List<FooterContent>,
        val order: OrderDTO?
    ) {
        data class LineItem(
            @Json(name = "item_sku") val itemSku: MallSkuDTO,
            @Json(name = "free_shipping_message") val freeShippingMessage: String,
            @Json(name = "sale_term_message") val saleTermMessage: String?,
            val quantity: Int,
            @Json(name = "max_quantity") val maxQuantity: Int,
            val catalyst: CatalystTrackActionDTO?,
        )

        /**
         * Money amounts and messages arrive as strings and are kept as given, with no parsing or
         * arithmetic done in this class.
         */
        data class OrderDTO(
            @Json(name = "item_total") val itemTotal: String,
            val postage: String,
            @Json(name = "postage_message") val postageMessage: String,
            @Json(name = "difference_from_free_shipping_message") val differenceFromFreeShippingMessage: List<DecoratableTextDTO.Rich>,
            @Json(name = "gift_wrapping") val giftWrapping: GiftWrappingDTO?,
            val button: ButtonDTO?,
            @Json(name = "coupon_names") val couponNames: List<String>,
            @Json(name = "coupon_discount_total") val couponDiscountTotal: String,
            @Json(name = "delivery_date_link") val deliveryDateLink: DeliveryDateLinkDTO?,
            @Json(name = "items_search_button_for_free_shipping") val itemsSearchButton: ItemsSearchButtonDTO?,
            @Json(name = "notification_text_links") val notificationTextLinks: List<NotificationTextLinkDTO>,
            @Json(name = "postage_link") val postageLink: CommonLinkDTO,
            @Json(name = "return_policy_link") val returnPolicyLink: CommonLinkDTO
        ) {
            /**
             * Joins with the default ", " separator, so ["A", "B"] gives "A, B" and an empty list
             * gives an empty string.
             */
            val couponName: String
                get() = couponNames.joinToString()

            data class ButtonDTO(
                val alert: String,
                val title: String,
                val notice: NoticeDTO?,
                val url: String?,
                val catalyst: CatalystTrackActionDTO?
            ) {
                data class NoticeDTO(
                    val title: String,
                    val description: List<DecoratableTextDTO.Normal>
                )
            }

            data class DeliveryDateLinkDTO(
                val title: String,
                val link: CommonLinkDTO
            )

            data class GiftWrappingDTO(
                val text: String,
                val item: MallItemDTO
            )

            data class ItemsSearchButtonDTO(
                val title: List<DecoratableTextDTO.Rich>,
                @Json(name = "search_condition") val searchCondition: MallSearchItemsConditionDTO,
                val catalyst: CatalystTrackActionDTO?
            )
        }

        /**
         * Footer blocks form a closed set, so a `when` over them can cover every case without an
         * else branch.
         */
        sealed class FooterContent {
            abstract val title: String

            /**
             * Undefined is a single shared instance with no data, and its empty title lets callers
             * read title without a null check.
             */
            object Undefined : FooterContent() {
                override val title: String = ""
            }

            data class Items(
                override val title: String,
                val contents: List<MallItemDTO>
            ) : FooterContent()
        }
    }
}
