/*
 * Maps a selling-state color key to a background drawable resource.
 */
package jp.miratia.dto.sku.extensions

import jp.miratia.dto.sku.R

internal fun String?.toSellingStateBackgroundId(): Int {
    // A null key or any unrecognized key falls back to the same gray_dark background.
    return when (this) {
        "gray_darkest" -> R.drawable.filled_gray_darkest_background
        "gray_dark" -> R.drawable.filled_gray_dark_background
        else -> R.drawable.filled_gray_dark_background
    }
}
