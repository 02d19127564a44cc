/*
 * Turns nullable style keys into Android drawable and color resource IDs, with a fallback for
 * unknown keys.
 */
package jp.miratia.dto.item.extension

import jp.miratia.dto.item.R

/**
 * Only gray_darkest differs; null or any other key gets the dark gray background.
 */
fun String?.toSellingStateBackgroundId(): Int {
    return when (this) {
        "gray_darkest" -> R.drawable.filled_gray_darkest_background
        "gray_dark" -> R.drawable.filled_gray_dark_background
        else -> R.drawable.filled_gray_dark_background
    }
}

/**
 * Null or unknown keys fall back to black.
 */
fun String?.toThemeColorId(): Int {
    return when (this) {
        "gray_dark" -> R.color.gray_dark
        "main" -> R.color.blue
        "alert" -> R.color.red
        "black" -> R.color.black
        "gray_darker" -> R.color.gray_darker
        else -> R.color.black
    }
}
