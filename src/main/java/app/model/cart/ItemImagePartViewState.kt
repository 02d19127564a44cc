/*
 * Holds the image, shadow and sale-status data for one cart item and maps its color-theme string
 * to resources for the status background and the status text. Only the themes "gray_darkest" and
 * "gray_dark" change the choice, and any other theme falls back to a default. Equality, hash and
 * text form cover all five constructor values, including the private theme.
 */
package app.model.cart

import androidx.annotation.DrawableRes
import app.R

class ItemImagePartViewState(
    val enableShadow: Boolean,
    val imageUrl: String?,
    val saleState: String,
    val sellingState: String,
    private val sellingStateColorTheme: String,
) {
    /**
     * Unknown themes get the same background as "gray_dark".
     */
    @DrawableRes
    val themeDrawableRes =
        when (sellingStateColorTheme) {
            "gray_darkest" -> R.drawable.item_sale_status_bg_gray1
            "gray_dark" -> R.drawable.item_sale_status_bg_gray2
            else -> R.drawable.item_sale_status_bg_gray2
        }

    @DrawableRes
    fun getStateResource(): Int {
        // The result mixes drawable and color ids: an empty saleState picks a text drawable, a
        // non-empty one a color; e.g. saleState "x" with theme "gray_darkest" gives R.color.black.
        val stateColor =
            when {
                saleState.isEmpty() && sellingStateColorTheme == "gray_darkest" -> R.drawable.item_sale_status_txt_gray1
                (saleState.isEmpty() && sellingStateColorTheme == "gray_dark") -> R.drawable.item_sale_status_txt_gray2
                saleState.isNotEmpty() && sellingStateColorTheme == "gray_darkest" -> R.color.black
                saleState.isNotEmpty() && sellingStateColorTheme == "gray_dark" -> R.color.sale_state_text

                // A non-empty saleState with any other theme falls back to the sale state text
                // color.
                saleState.isNotEmpty() -> R.color.sale_state_text
                else -> R.drawable.item_sale_status_txt_gray2
            }

        return stateColor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemImagePartViewState) return false

        if (enableShadow != other.enableShadow) return false
        if (imageUrl != other.imageUrl) return false
        if (saleState != other.saleState) return false
        if (sellingState != other.sellingState) return false
        if (sellingStateColorTheme != other.sellingStateColorTheme) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enableShadow.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + saleState.hashCode()
        result = 31 * result + sellingState.hashCode()
        result = 31 * result + sellingStateColorTheme.hashCode()
        return result
    }

    override fun toString(): String {
        return "ItemImagePartViewState(" +
            "enableShadow=$enableShadow, " +
            "imageUrl=$imageUrl, " +
            "saleState=$saleState, " +
            "sellingState=$sellingState, " +
            "sellingStateColorTheme=$sellingStateColorTheme" +
            ")"
    }
}
