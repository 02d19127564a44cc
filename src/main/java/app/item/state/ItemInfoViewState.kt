/*
 * Derives display values from an item-info object that may be null: an icon and a text colour
 * resource chosen at construction, plus presence checks. Each string check is true only when its
 * field is non-null and non-empty. With a null itemInfo every check is false; with a null item
 * only hasItemInfo is true. Equality and hashing depend only on itemInfo.
 */
package app.item.state

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.Image.ItemInfoDTO
import jp.miratia.kinarinoapp.R

/**
 * [itemInfo]のアイテム情報について必要な情報と情報の存在有無フラグを保持。
 */
class ItemInfoViewState(val itemInfo: ItemInfoDTO?) {

    @DrawableRes
    val iconResId: Int = when (itemInfo?.item?.sellingStateColorTheme) {
        "gray_darkest" -> R.drawable.ic_event_available_24px
        "gray_dark" -> R.drawable.ic_event_busy_24px
        else -> R.drawable.ic_event_busy_24px
    }

    @ColorRes
    val textColorResId: Int =
        if (hasSaleState()) R.color.blue_for_text_darkest else R.color.gray_dark

    /**
     * Computed once; it always matches hasItemInfo because itemInfo never changes.
     */
    val itemInfoPresent = hasItemInfo()

    /**
     * Fixed at false for every instance.
     */
    val animationEnded: Boolean = false

    fun hasDiscountRate(): Boolean {
        // Both null and "" give false, while "10%" gives true.
        return itemInfo?.item?.discountRate.isNullOrEmpty().not()
    }

    fun hasItemInfo(): Boolean {
        return itemInfo != null
    }

    fun hasSingleSkuRegularPrice(): Boolean {
        return itemInfo?.item?.singleSkuRegularPrice.isNullOrEmpty().not()
    }

    fun hasSaleState(): Boolean {
        return itemInfo?.item?.saleState.isNullOrEmpty().not()
    }

    fun hasSellingState(): Boolean {
        return itemInfo?.item?.sellingState.isNullOrEmpty().not()
    }

    fun hasSoldOutState(): Boolean {
        return itemInfo?.item?.soldOutState.isNullOrEmpty().not()
    }

    fun hasStockState(): Boolean {
        return itemInfo?.item?.stockState.isNullOrEmpty().not()
    }

    @Suppress("ReturnCount")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemInfoViewState) return false

        if (itemInfo != other.itemInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null value returns 0, so states with a null itemInfo are equal
        // and hash alike.
        return itemInfo.hashCode()
    }

    override fun toString(): String {
        return "ItemInfoViewState(itemInfoDTO=$itemInfo)"
    }
}
