/*
 * Holds one coupon's data, with the @Json annotations mapping snake_case JSON keys onto these
 * properties for Moshi. Java serialization of this class also needs the nested store DTO to be
 * serializable.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.coupon

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.kinarinoapp.service.webapi.dto.store.MallStoreWithCatalystTrackActionDTO

/**
 * クーポン情報DTO
 *
 */
data class CouponDTO(
    val warnings: List<String>,
    val id: Int,
    val title: String,
    @Json(name = "header_text")
    val headerText: String,
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "discount_condition")
    val discountCondition: String,
    val discount: String,
    @Json(name = "start_date")
    val startDate: String,
    @Json(name = "end_date")
    val endDate: String,
    val alert: String,
    val store: MallStoreWithCatalystTrackActionDTO
) : Serializable {
    /**
     * True only when alert has a non-whitespace character, so an empty or spaces-only alert counts
     * as absent.
     */
    val isDisplayAlert: Boolean
        get() = alert.isNotBlank()
    /**
     * Same blank check as isDisplayAlert, applied to the discount condition text.
     */
    val isDisplayDiscountCondition: Boolean
        get() = discountCondition.isNotBlank()
}
