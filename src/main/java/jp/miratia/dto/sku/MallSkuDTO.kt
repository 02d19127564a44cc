/*
 * Holds one SKU deserialized by Moshi from snake_case JSON keys, and derives display values from
 * it: the price split into number and unit, label text and colors, a button label and a numeric
 * price for analytics. Theme strings become color resources through getThemeColor, which both the
 * price and stock colors share. The label logic comes in two priority orders. The list properties
 * prefer stock state over the coupon, while the bottom-sheet methods prefer the coupon over stock
 * state.
 */
package jp.miratia.dto.sku

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.coupon.CouponForItemDetailDTO

data class MallSkuDTO(
    val id: Int,
    @Json(name = "item_id")
    val itemId: Int,
    val url: String,
    @Json(name = "item_name")
    val itemName: String,
    @Json(name = "sku_name")
    val skuName: String,
    val price: String,
    @Json(name = "price_color_theme")
    private val priceColorTheme: String,
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "sale_state")
    val saleState: String,
    @Json(name = "original_price")
    val originalPrice: String,
    @Json(name = "selling_state")
    val sellingState: String,
    @Json(name = "selling_state_color_theme")
    val sellingStateColorTheme: String,
    @Json(name = "popup_period")
    val popupPeriod: String?,
    @Json(name = "delivery_schedule")
    val deliverySchedule: String,
    @Json(name = "selling_term")
    val sellingTerm: String,
    val caution: String,
    val color: String,
    val size: String,
    @Json(name = "stock_state")
    val stockState: String,
    @Json(name = "item_category1_name")
    val itemCategory1Name: String,
    @Json(name = "item_brand_name")
    val itemBrandName: String,
    @Json(name = "stock_color_theme")
    private val stockColorTheme: String,
    @Json(name = "button_label")
    override val buttonLabel: String,
    @Json(name = "short_button_label")
    val shortButtonLabel: String,
    @Json(name = "button_action_type")
    override val buttonActionType: ButtonActionType,
    @Json(name = "is_bookmarked")
    val isBookmarked: Boolean? = null,
    @Json(name = "exist_my_pocket")
    val existMyPocket: Boolean = false,
    @Json(name = "bookmarks_count")
    val bookmarksCount: Int = 0,
    val lid: String,
    val coupon: CouponForItemDetailDTO?,
    val catalyst: CatalystTrackActionDTO?
) : Serializable, ButtonInfo {
    // Any unrecognized theme string falls back to black, the same as "black".
    private fun getThemeColor(theme: String): Int {
        return when (theme) {
            "main" -> R.color.blue
            "alert" -> R.color.red
            "gray_dark" -> R.color.gray_dark
            "black" -> R.color.black
            else -> R.color.black
        }
    }
    private fun getStockTextColor(): Int = getThemeColor(stockColorTheme)

    // Splits the price text into the part before "円" and the remaining unit text
    val priceValue = price.substringBefore("円")
    // Declared after priceValue because property initializers run in order. With "1,200円(税込)" this
    // gives "円(税込)", and with no "円" in price, priceValue is the whole text and this is empty.
    val priceUnit = price.substring(priceValue.length)

    // Labels of six or more characters switch to the short form, so a 6-character label shows
    // shortButtonLabel and a 5-character one shows buttonLabel.
    val skuButtonLabel: String get() = if (buttonLabel.length >= 6) shortButtonLabel else buttonLabel

    // A non-blank stock state wins. Otherwise the coupon label is used, or empty when there is no
    // coupon or it has no label.
    val labelText: String get() {
        return if (stockState.isNotBlank()) {
            stockState
        } else {
            coupon?.label.orEmpty()
        }
    }
    // Copper applies only when stock state is blank and a coupon exists, keeping the color in step
    // with labelText.
    val labelTextColor: Int get() = if (stockState.isNotBlank()) {
        getStockTextColor()
    } else {
        if (coupon != null) {
            R.color.copper
        } else {
            getStockTextColor()
        }
    }

    // Only coupon presence matters here, since both stock branches yield the stock theme color.
    fun getLabelTextColorForBottomSheet(): Int = if (coupon != null) {
        R.color.copper
    } else {
        if (stockState.isNotBlank()) {
            getStockTextColor()
        } else {
            getStockTextColor()
        }
    }

    // With a coupon whose label is null, this returns empty even when stockState is set.
    fun getLabelTextForBottomSheet(): String {
        return if (coupon != null) {
            coupon.label.orEmpty()
        } else {
            if (stockState.isNotBlank()) {
                stockState
            } else {
                ""
            }
        }
    }

    fun isDisplayLabelForBottomSheet(): Boolean {
        return getLabelTextForBottomSheet().isNotBlank()
    }

    // Every non-digit is stripped, so "1,200円" becomes 1200. Price must contain at least one digit
    // for toLong to parse.
    val priceForFirebaseAnalytics: Long
        get() = price
            .replace("""[^0-9]""".toRegex(), "")
            .toLong()

    val priceTextColor: Int get() = getThemeColor(priceColorTheme)

    // True only for the "main" theme, the only one mapped to blue.
    fun isMain(): Boolean = getThemeColor(priceColorTheme) == R.color.blue

    val shouldDisplayOptionalInfoBox: Boolean
        get() = sellingTerm.isNotEmpty() || deliverySchedule.isNotEmpty() || caution.isNotEmpty() || existPopupPeriod()

    // Null and empty both count as no popup period.
    fun existPopupPeriod(): Boolean = !popupPeriod.isNullOrEmpty()
}
