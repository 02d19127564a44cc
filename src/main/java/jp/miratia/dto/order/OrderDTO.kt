/*
 * Holds one order as Moshi reads it from snake_case JSON keys, with its line items nested as
 * OrderItemDTO values. Amounts stay preformatted strings, and three derived properties turn the
 * raw coupon fields into display flags and one label.
 */
package jp.miratia.dto.order

import com.squareup.moshi.Json

data class OrderDTO(
    val id: Int,
    @Json(name = "store_logo_image") val storeLogoImage: String,
    @Json(name = "store_name") val storeName: String,
    val state: String,
    @Json(name = "state_name") val stateName: String,
    @Json(name = "ordered_at") val orderedAt: String,
    val number: String,
    val total: String,
    @Json(name = "payment_type_name") val paymentTypeName: String,
    @Json(name = "preorder_state") val preorderState: String,
    @Json(name = "preorder_delivery_schedule") val preorderDeliverySchedule: String,
    @Json(name = "repayment_msg") val repaymentMsg: String,
    @Json(name = "line_items") val lineItems: List<OrderItemDTO>,
    @Json(name = "expire_on") val expireOn: String,
    @Json(name = "coupon_discount_total") val couponDiscountTotal: String,
    @Json(name = "coupon_names") val couponNames: List<String>
) {

    /**
     * Uses isNotBlank, so a whitespace-only total hides the discount just as an empty one does.
     */
    val isDisplayCouponDiscountTotal get() = couponDiscountTotal.isNotBlank()

    val isDisplayCouponName get() = couponNames.isNotEmpty()

    /**
     * Joins with the default ", " separator, so ["A", "B"] gives "A, B" and an empty list gives an
     * empty string.
     */
    val couponName get() = couponNames.joinToString()
}
