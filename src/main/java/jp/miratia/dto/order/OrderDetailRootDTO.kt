/*
 * Models an order-detail JSON response for Moshi, with nested data classes mirroring nested JSON
 * objects. @Json maps snake_case keys onto camelCase properties, and unannotated properties use
 * their own names as keys. Nullable properties accept a missing or null value, while Moshi's
 * Kotlin support rejects a missing or null value for a non-null property.
 */
package jp.miratia.dto.order

import com.squareup.moshi.Json
import jp.miratia.dto.core.NotificationTextLinkDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO

/**
 * A missing or null "catalyst" value becomes null here, while "order" is required.
 */
data class OrderDetailRootDTO(
    val order: OrderDetail,
    val catalyst: CatalystTrackStateDTO?
) {
    /**
     * Amounts, card number and pay count stay strings exactly as received, so no parsing or
     * rounding happens in this class.
     */
    data class OrderDetail(
        val order: OrderDTO,
        val description: String,
        @Json(name = "item_total")
        val itemTotal: String,
        val postage: String,
        @Json(name = "has_adjustment")
        val hasAdjustment: Boolean,
        @Json(name = "adjustment_reason")
        val adjustmentReason: String,
        @Json(name = "adjustment_total")
        val adjustmentTotal: String,
        @Json(name = "calculate_total")
        val calculateTotal: String,
        @Json(name = "card_brand")
        val cardBrand: String,
        @Json(name = "card_no")
        val cardNo: String,
        @Json(name = "pay_count")
        val payCount: String,
        @Json(name = "payment_info")
        val paymentInfo: PaymentInfo?,
        @Json(name = "inquiry_url")
        val inquiryUrl: String,
        @Json(name = "billing_address")
        val billingAddress: Address,
        @Json(name = "shipping_address")
        val shippingAddress: Address,
        @Json(name = "notification_text_links")
        val notificationTextLinks: List<NotificationTextLinkDTO>,
        @Json(name = "receipt_print_text")
        val receiptPrintText: String?,
    ) {
        /**
         * One shape serves both billing and shipping addresses.
         */
        data class Address(
            val name: String,
            val postcode: String,
            val place: String,
            val phone: String
        )

        /**
         * The whole object may be null, but when it is present all three lists are required.
         */
        data class PaymentInfo(
            @Json(name = "additional_info_list")
            val additionalInfoList: List<AdditionalInfo>,
            val buttons: List<Button>,
            @Json(name = "help_urls")
            val helpUrls: List<HelpUrl>
        ) {
            data class AdditionalInfo(
                @Json(name = "header_title")
                val headerTitle: String,
                val value: String
            )

            data class Button(
                val title: String,
                val url: String,
                val theme: String
            )

            data class HelpUrl(
                val name: String,
                val url: String
            )
        }
    }
}
