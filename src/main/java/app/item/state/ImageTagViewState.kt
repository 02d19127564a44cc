/*
 * Maps a stock theme to a stock icon and a text colour, both resolved through the held context,
 * next to the tag's display value. Both getters resolve resources on every call. Equality and
 * hashing cover value, theme and context, so two tags with equal text and theme but different
 * contexts are unequal.
 */
package app.item.state

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import jp.miratia.dto.item.MallImageInfoDTO
import jp.miratia.kinarinoapp.R

class ImageTagViewState(
    val value: String,
    private val theme: MallImageInfoDTO.Theme,
    private val context: Context
) {
    fun getIconDrawable(): Drawable? {
        @DrawableRes
        val iconResId = when (theme) {
            MallImageInfoDTO.Theme.Normal -> R.drawable.ic_item_stock_normal
            MallImageInfoDTO.Theme.Few -> R.drawable.ic_item_stock_few
            MallImageInfoDTO.Theme.Unavailable -> R.drawable.ic_item_stock_unavailable
        }
        return ContextCompat.getDrawable(context, iconResId)
    }

    fun getTextColor(): Int {
        @ColorRes
        val textColorResId = when (theme) {
            MallImageInfoDTO.Theme.Normal -> R.color.white
            MallImageInfoDTO.Theme.Few -> R.color.black
            MallImageInfoDTO.Theme.Unavailable -> R.color.white
        }

        // Returns the resolved colour int, not the resource id.
        return ContextCompat.getColor(context, textColorResId)
    }

    @Suppress("ComplexMethod", "ReturnCount")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageTagViewState) return false

        if (value != other.value) return false
        if (theme != other.theme) return false
        if (context != other.context) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + theme.hashCode()
        // Context is hashed because equals compares it, which keeps hashCode consistent with
        // equals.
        result = 31 * result + context.hashCode()
        return result
    }

    override fun toString(): String {
        return "ItemSectionBodyImagesTagViewState(value=$value, theme=$theme, context=$context)"
    }
}
