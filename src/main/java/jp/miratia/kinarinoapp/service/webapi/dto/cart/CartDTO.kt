/*
 * Models a shopping-cart response from a web API as immutable data classes that Moshi fills from
 * snake_case JSON keys through @Json names. CartDTO holds the cart item count, a list of order
 * sections, a flat item list, tracking state and optional delivery info. Each section ties one
 * store to its line items, footer blocks and an optional order summary, which in turn nests gift
 * wrapping, a button and link lists. Apart from couponName, every member is a value read straight
 * from the payload, with nothing computed or checked.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.cart

import com.squareup.moshi.Json

import jp.miratia.dto.cart.CommonLinkDTO
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.kinarinoapp.service.webapi.dto.NotificationTextLinkDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.store.MallStoreDTO

data class CartDTO(
    @Json(name = "cart_item_count")
    val cartItemCount: Int,
    val orders: List<OrderSectionDTO>,
    val items: List<MallItemDTO>,
    val catalyst: CatalystTrackStateDTO,
    @Json(name = "adobe_delivery_info")
    val adobeDeliveryInfo: AdobeDeliveryInfoDTO?,
) {
    data class OrderSectionDTO(
        val id: Int,
        val warnings: List<String>?,
        val store: MallStoreDTO,
        @Json(name = "line_items")
        val lineItems: List<LineItem>,
        @Json(name = "footer_contents")
        val footerContents: List<FooterContent>,
        val order: OrderDTO?,
    ) {
        /**
         * Nothing here checks that quantity stays within maxQuantity. The catalyst parameter
         * values are typed Any, so readers must cast them.
         */
        data class LineItem(
            @Json(name = "item_sku") val itemSku: MallSkuDTO,
            @Json(name = "free_shipping_message") val freeShippingMessage: String,
            @Json(name = "sale_term_message") val saleTermMessage: String?,
            val quantity: Int,
            @Json(name = "max_quantity") val maxQuantity: Int,
            @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>,
        )

        /**
         * A when over this sealed type needs only the Undefined and Items branches. Undefined is a
         * singleton with a fixed title and no contents.
         */
        sealed class FooterContent {
            abstract val title: String

            object Undefined : FooterContent() {
                override val title: String = ""
            }

            data class Items(
                override val title: String,
                val contents: List<MallItemDTO>,
            ) : FooterContent()
        }

        /**
         * Money fields such as itemTotal, postage and couponDiscountTotal are kept as strings, so
         * they come through as received text rather than numbers.
         */
        data class OrderDTO(
            @Json(name = "item_total")
            val itemTotal: String,
            val postage: String,
            @Json(name = "postage_message")
            val postageMessage: String,
            @Json(name = "free_shipping_message")
            val freeShippingMessage: List<DecoratableTextDTO.Normal>,
            @Json(name = "difference_from_free_shipping_message")
            val differenceFromFreeShippingMessage: List<DecoratableTextDTO.Rich>,
            @Json(name = "gift_wrapping")
            val giftWrapping: GiftWrappingDTO?,
            val button: ButtonDTO?,
            @Json(name = "coupon_names")
            val couponNames: List<String>,
            @Json(name = "coupon_discount_total")
            val couponDiscountTotal: String,
            @Json(name = "delivery_date_link")
            val deliveryDateLink: DeliveryDateLinkDTO?,
            @Json(name = "notification_text_links")
            val notificationTextLinks: List<NotificationTextLinkDTO>,
            @Json(name = "distributor_links")
            val distributorLinks: List<CommonLinkDTO>,
        ) {
            /**
             * Rebuilt on every read with joinToString's default separator, so the names A and B
             * give "A, B".
             */
            val couponName: String
                get() = couponNames.joinToString()

            data class DeliveryDateLinkDTO(
                val title: String,
                val link: CommonLinkDTO,
            )
            data class GiftWrappingDTO(
                val text: String,
                val item: MallItemDTO,
            )
            /**
             * The alert and title are required, while the notice and url may be null.
             */
            data class ButtonDTO(
                val alert: String,
                val title: String,
                val notice: NoticeDTO?,
                val url: String?,
            ) {
                data class NoticeDTO(
                    val title: String,
                    val description: List<DecoratableTextDTO.Normal>,
                )
            }
        }
    }
}
