/*
 * Holds one mall item as decoded from JSON (Moshi maps the snake_case keys) and derives display
 * values from it. The price is split into its number and its unit, and a single bottom label is
 * chosen by a fixed priority.
 */
package jp.miratia.dto.item

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.coupon.CouponForItemDetailDTO
import jp.miratia.dto.sku.ButtonActionType

/**
 * priceValue and priceUnit are computed once at construction, not decoded. For "1,980円",
 * priceValue is "1,980" and priceUnit is "円". If price has no 円, priceValue is the whole string
 * and priceUnit is "".
 */
public data class MallItemDTO(
    val id: Int,
    val name: String,
    val url: String,
    val price: String,
    @Json(name = "image_url") val imageUrl: String,
    val date: String,
    @Json(name = "gift_icon") val giftIcon: String,
    @Json(name = "sale_state") val saleState: String,
    @Json(name = "selling_state") val sellingState: String,
    @Json(name = "selling_state_color_theme") val sellingStateColorTheme: String,
    @Json(name = "sold_out_state") val soldOutState: String,
    @Json(name = "stock_state") val stockState: String,
    @Json(name = "store_name") val storeName: String,
    @Json(name = "catch_copy") val catchCopy: String,
    @Json(name = "list_catch_copy") val listCatchCopy: String,
    @Json(name = "pickup_image_url") val pickupImageUrl: String,
    val ranking: String,
    @Json(name = "is_bookmarked") val isBookmarked: Boolean = false,
    @Json(name = "store_id") val storeId: Int,
    @Json(name = "single_sku_id") val singleSkuId: Int?,
    @Json(name = "single_sku_regular_price") val singleSkuRegularPrice: String,
    @Json(name = "store_image_url") val storeImageUrl: String,
    @Json(name = "sale_icon") val saleIcon: String,
    @Json(name = "selling_icon") val sellingIcon: String,
    @Json(name = "discount_rate") val discountRate: String,
    @Json(name = "carousel_preview_image_url") val carouselPreviewImageUrl: String,
    @Json(name = "carousel_preview_image_height") val carouselPreviewImageHeight: Int,
    @Json(name = "carousel_preview_image_width") val carouselPreviewImageWidth: Int,
    val lid: String,
    @Json(name = "cart_button_text") val cartButtonText: String,
    @Json(name = "cart_button_theme") val cartButtonTheme: ButtonActionType?,
    val coupon: CouponForItemDetailDTO?,
    val comment: String? = null,
    val catalyst: CatalystTrackActionDTO?,
) : Serializable {

    /**
     * 値段の値
     */
    val priceValue: String = price.substringBefore("円")

    /**
     * 値段の単位
     */
    val priceUnit: String = price.substring(priceValue.length, price.length)

    /**
     * 優先表示ルールに従って下部ラベル表示名を返却する
     */
    fun getBottomLabelText(): String {
        // The priority is sold-out text, then stock text, then the coupon label. States that are
        // empty or only whitespace are skipped, and a null coupon or null label gives "". For
        // example, soldOutState " " with stockState "残りわずか" returns "残りわずか".
        return if (soldOutState.isNotBlank()) soldOutState
        else if (stockState.isNotBlank()) stockState
        else coupon?.label ?: ""
    }

    /**
     * 下部ラベルを表示するか
     */
    fun isDisplayBottomLabel(): Boolean {
        // This recomputes the label on each call, so it always agrees with getBottomLabelText. It
        // is false when every source is blank or missing.
        return getBottomLabelText().isNotBlank()
    }
}
