/*
 * Maps MallItemDTO fields to color resource ids and to an ItemImagePartViewState for the item
 * image badge.
 */
@file:JvmName("MallItemStyles")

package app.common2

import androidx.annotation.ColorRes
import app.model.cart.ItemImagePartViewState
import jp.miratia.dto.item.MallItemDTO

@ColorRes
fun MallItemDTO.getStockStateColor(): Int = if (soldOutState.isBlank()) {
    when {
        stockState.isNotBlank() -> R.color.common_blue
        coupon != null -> R.color.common_themeBaseRedTintA
        else -> R.color.common_themeBaseSubDarkGray
    }
} else {
    R.color.common_themeBaseSubDarkGray
}

fun MallItemDTO.toSellingBadge(): ItemImagePartViewState {
    return ItemImagePartViewState(
        enableShadow = false,
        imageUrl = this.imageUrl,
        saleState = this.saleState,
        sellingState = this.sellingState,
        sellingStateColorTheme = this.sellingStateColorTheme
    )
}

@ColorRes
fun MallItemDTO.getSaleStateColor(): Int = if (this.saleState.isEmpty()) {
    R.color.common_black
} else {
    R.color.common_blue
}

@ColorRes
fun MallItemDTO.getSellingStateColor(): Int = this.sellingStateColorTheme.toColorRes()
