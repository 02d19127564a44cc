/*
 * Describes, for Moshi, the JSON shape of an order detail response. The root object holds one
 * "order" key, whose value carries the order itself, price figures, card data, optional payment
 * extras, two addresses and notification links. Snake_case keys are mapped through @Json names,
 * while unannotated properties use their own names.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.order

import com.squareup.moshi.Json
import jp.miratia.dto.order.OrderDTO
import jp.miratia.kinarinoapp.service.webapi.dto.NotificationTextLinkDTO

data class OrderDetailRootDTO(
    val order: OrderDetail
) {
    /**
     * Money figures such as itemTotal, postage, adjustmentTotal and calculateTotal are kept as
     * strings exactly as received, so no arithmetic happens here. paymentInfo is the only field
     * that may be null.
     */
    data class OrderDetail(
        val order: OrderDTO,
        val description: String,
        @Json(name = "item_total") val itemTotal: String,
        val postage: String,
        @Json(name = "has_adjustment") val hasAdjustment: Boolean,
        @Json(name = "adjustment_reason") val adjustmentReason: String,
        @Json(name = "adjustment_total") val adjustmentTotal: String,
        @Json(name = "calculate_total") val calculateTotal: String,
        @Json(name = "card_brand") val cardBrand: String,
        @Json(name = "card_no") val cardNo: String,
        @Json(name = "pay_count") val payCount: String,
        @Json(name = "payment_info") val paymentInfo: PaymentInfo?,
        @Json(name = "inquiry_url") val inquiryUrl: String,
        @Json(name = "billing_address") val billingAddress: Address,
        @Json(name = "shipping_address") val shippingAddress: Address,
        @Json(name = "notification_text_links") val notificationTextLinks: List<NotificationTextLinkDTO>
    ) {
        /**
         * Extra payment details, each held as a list: labelled rows, link buttons carrying a
         * theme, and named help links.
         */
        data class PaymentInfo(
            @Json(name = "additional_info_list") val additionalInfoList: List<AdditionalInfo>,
            val buttons: List<Button>,
            @Json(name = "help_urls") val helpUrls: List<HelpUrl>,
        ) {
            data class AdditionalInfo(
                @Json(name = "header_title") val headerTitle: String,
                val value: String
            )
            data class Button(
                val title: String,
                val url: String,
                val theme: String,
            )
            data class HelpUrl(
                val name: String,
                val url: String,
            )
        }
        /**
         * Used for both billingAddress and shippingAddress, so the two addresses share the same
         * four string fields.
         */
        data class Address(
            val name: String,
            val postcode: String,
            val place: String,
            val phone: String,
        )
    }
}
