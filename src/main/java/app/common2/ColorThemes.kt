package app.common2

import androidx.annotation.ColorRes

/**
 * The text colour of a colour theme name the server sends ("gray_darkest", "gray_dark"); any other
 * name, an empty one included, reads like "gray_dark".
 */
@ColorRes
fun String.toColorRes(): Int = when (this) {
    "gray_darkest" -> R.color.gray_darkest
    else -> R.color.gray
}
