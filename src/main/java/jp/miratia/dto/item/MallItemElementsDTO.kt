/*
 * Holds one mall item as decoded from JSON by Moshi, with the @Json annotations mapping snake_case
 * keys onto camelCase properties. The class also acts as pickup content by supplying the
 * pickupText and showPickupAdImage members that PickupContentsDTO.Normal requires. toListItemDTO
 * turns the item into a MallItemDTO, copying the item's own fields and adding the per-user
 * bookmark and coupon state from a separate attribute object.
 */
package jp.miratia.dto.item

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.PickupContentsDTO
import jp.miratia.dto.core.UserAttributesDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.sku.ButtonActionType

/**
 * Only singleSkuId, cartButtonTheme, comment and catalyst are nullable, so every other property
 * must hold a value. For Java serialization of an instance to succeed, the runtime objects in its
 * fields must also be Serializable.
 */
data class MallItemElementsDTO(

    val id: Int,
    val name: String,
    val url: String,

    val price: String,

    @Json(name = "image_url")
    val imageUrl: String,

    val date: String,

    @Json(name = "gift_icon")
    val giftIcon: String,

    @Json(name = "sale_state")
    val saleState: String,

    @Json(name = "selling_state")
    val sellingState: String,

    @Json(name = "selling_state_color_theme")
    val sellingStateColorTheme: String,

    @Json(name = "sold_out_state")
    val soldOutState: String,

    @Json(name = "stock_state")
    val stockState: String,

    @Json(name = "store_name")
    val storeName: String,

    @Json(name = "catch_copy")
    val catchCopy: String,

    @Json(name = "list_catch_copy")
    val listCatchCopy: String,

    @Json(name = "pickup_image_url")
    val pickupImageUrl: String,

    val ranking: String,

    @Json(name = "store_id")
    val storeId: Int,

    @Json(name = "single_sku_id")
    val singleSkuId: Int?,

    @Json(name = "single_sku_regular_price")
    val singleSkuRegularPrice: String,

    @Json(name = "store_image_url")
    val storeImageUrl: String,

    @Json(name = "sale_icon")
    val saleIcon: String,

    @Json(name = "selling_icon")
    val sellingIcon: String,

    @Json(name = "discount_rate")
    val discountRate: String,

    @Json(name = "carousel_preview_image_url")
    val carouselPreviewImageUrl: String,

    @Json(name = "carousel_preview_image_height")
    val carouselPreviewImageHeight: Int,

    @Json(name = "carousel_preview_image_width")
    val carouselPreviewImageWidth: Int,

    val lid: String,

    @Json(name = "cart_button_text")
    val cartButtonText: String,

    @Json(name = "cart_button_theme")
    val cartButtonTheme: ButtonActionType?,

    val comment: String?,
    val catalyst: CatalystTrackActionDTO?
) : Serializable, PickupContentsDTO.Normal {

    // Declared in the class body rather than the constructor, so it is left out of equals,
    // hashCode, toString and copy, and every new instance starts at false.
    override var showPickupAdImage: Boolean = false
        // The private setter lets only code inside this class change the flag; outside callers can
        // read it but not assign it.
        private set
    // Set once from catchCopy when the object is built, so it always matches catchCopy, and
    // copy(catchCopy = "x") yields an instance whose pickupText is "x". Like showPickupAdImage, it
    // is left out of equals and hashCode.
    override val pickupText: String = catchCopy

    // Per-user state comes only from userAttribute. With no attribute, bookmarked is false and
    // coupon is null, while every other field is copied from the item as is.
    fun toListItemDTO(userAttribute: UserAttributesDTO.Attribute?) = MallItemDTO(
        id = id,
        name = name,
        url = url,
        price = price,
        imageUrl = imageUrl,
        isBookmarked = userAttribute?.isBookmarked ?: false,
        date = date,
        giftIcon = giftIcon,
        saleState = saleState,
        sellingState = sellingState,
        sellingStateColorTheme = sellingStateColorTheme,
        soldOutState = soldOutState,
        stockState = stockState,
        storeName = storeName,
        catchCopy = catchCopy,
        listCatchCopy = listCatchCopy,
        pickupImageUrl = pickupImageUrl,
        ranking = ranking,
        storeId = storeId,
        singleSkuId = singleSkuId,
        singleSkuRegularPrice = singleSkuRegularPrice,
        storeImageUrl = storeImageUrl,
        saleIcon = saleIcon,
        sellingIcon = sellingIcon,
        discountRate = discountRate,
        carouselPreviewImageUrl = carouselPreviewImageUrl,
        carouselPreviewImageHeight = carouselPreviewImageHeight,
        carouselPreviewImageWidth = carouselPreviewImageWidth,
        lid = lid,
        cartButtonText = cartButtonText,
        cartButtonTheme = cartButtonTheme,
        coupon = userAttribute?.coupon,
        comment = comment,
        catalyst = catalyst
    )
}
