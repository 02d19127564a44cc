/*
 * Holds one mall item as decoded by Moshi from snake_case JSON keys, and derives display values
 * from it for list cells. The raw state strings drive the computed properties: the sold-out, stock
 * and coupon fields choose the bottom label and its colour, and the sale state chooses the price
 * colour and weight. The image and selling fields feed an image part view state. The price split
 * is computed once at construction, while every other derived value is recomputed on each access.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.items

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.coupon.CouponForItemDetailDTO
import jp.miratia.dto.sku.ButtonActionType
import jp.miratia.kinarinoapp.R
import jp.miratia.dto.item.extension.toSellingStateBackgroundId
import app.model.cart.ItemImagePartViewState

data class MallItemDTO(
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
  val catalyst: CatalystTrackActionDTO?,
) : Serializable {

  // Price split into its number part and the trailing yen unit.
  val priceValue = price.substringBefore("円")

  // If the price has no 円, priceValue is the whole string and this is empty; for "1,980円" it is
  // "円".
  val priceUnit = price.substring(priceValue.length)

  // Takes the first non-blank source in the order sold-out, stock, coupon; a coupon with a null
  // label yields an empty string, so isDisplayBottomLabel hides the label.
  val bottomLabelText: String
    get() {
      return if (soldOutState.isNotBlank()) {
        soldOutState
      } else if (stockState.isNotBlank()) {
        stockState
      } else if (coupon != null) {
        coupon.label ?: ""
      } else {
        ""
      }
    }

  // Follows the same priority as bottomLabelText so that text and colour stay matched; change both
  // together when adding a case.
  val bottomLabelTextColor: Int
    get() {
      return when {
        soldOutState.isNotBlank() -> R.color.gray_dark
        stockState.isNotBlank() -> R.color.blue
        coupon != null -> R.color.copper
        else -> R.color.gray_dark
      }
    }

  // Builds a new view state on every access, with the shadow always off.
  val itemImagePartViewState: ItemImagePartViewState
    get() {
      return ItemImagePartViewState(
        enableShadow = false,
        imageUrl = this.imageUrl,
        saleState = this.saleState,
        sellingState = this.sellingState,
        sellingStateColorTheme = this.sellingStateColorTheme
      )
    }

  // Uses isEmpty rather than isNotBlank, so a whitespace-only saleState still counts as on sale
  // and turns blue, in step with isListElementPriceTextBold.
  val listElementPriceTextColorId: Int
    get() = if (this.saleState.isEmpty()) {
      R.color.black
    } else {
      R.color.blue
    }

  // Maps the theme string through the shared extension to a background resource id.
  val sellingStateColorId: Int
    get() = this.sellingStateColorTheme.toSellingStateBackgroundId()

  val isDisplayBottomLabel: Boolean
    get() = bottomLabelText.isNotBlank()

  val isListElementPriceTextBold: Boolean
    get() = saleState.isNotEmpty()
}
