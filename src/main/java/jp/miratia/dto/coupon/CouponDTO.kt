/*
 * Holds one coupon, with snake_case JSON keys mapped to fields by Moshi's @Json, and derives
 * display strings from its raw fields. The body properties are computed once at construction, in
 * declaration order, and are left out of the data class equals and copy.
 */
package jp.miratia.dto.coupon

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.coupon.CouponConstraintInfo
import jp.miratia.dto.core.coupon.CouponType
import jp.miratia.dto.store.MallStoreWithCatalystTrackActionDTO

data class CouponDTO(
    val warnings: List<String>,

    val id: Int,
    val type: CouponType,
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
    val store: MallStoreWithCatalystTrackActionDTO?,
    @Json(name = "store_alternative_text")
    val storeAlternativeText: String?,
    @Json(name = "constraint_info")
    val constraintInfo: CouponConstraintInfo?,
) : Serializable {
    /**
     * Prefixes the raw end date as received; no date parsing happens here.
     */
    val endDateWithString = "有効期間：$endDate"

    // Store name if present, otherwise the alternative text
    val storeAreaText = if (store?.content?.name != null) {
        store.content.name
    } else {
        storeAlternativeText
    }

    fun isDisplayAlert(): Boolean {
        return alert.isNotBlank()
    }

    fun isDisplayDiscountCondition(): Boolean {
        return discountCondition.isNotBlank()
    }

    /**
     * Keeps the text before the first 円, else before the first ％, so "500円OFF" gives "500"; 円 is
     * checked first.
     */
    val discountValue = when {
        discount.contains("円") -> {
            discount.substringBefore("円")
        }
        discount.contains("％") -> {
            discount.substringBefore("％")
        }
        else -> {
            discount
        }
    }
    val displayDiscountCondition = "対象アイテム" + discountCondition


    /**
     * Must stay declared below discountValue, because it reads that value's length during
     * initialization. When OFF is present it keeps the rest after the amount, so "500円OFF" gives
     * "円OFF"; otherwise it is empty.
     */
    val discountUnit = when {
        // OFFが抜け落ちてるので、ここでOFFがつくようにする
        discount.contains("円") && discount.contains("OFF") -> {
            discount.substring(discountValue.length, discount.length)
        }
        discount.contains("％") && discount.contains("OFF") -> {
            discount.substring(discountValue.length, discount.length)
        }
        else -> {
            ""
        }
    }
}
