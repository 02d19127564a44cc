/*
 * Fills a LinearLayout with views built in code. bindImageRow creates its three ImageViews on the
 * first call only. Later calls reuse children 0 to 2 and change only their images and visibility.
 * The two setTextCharacters functions instead rebuild every child on each call. They add one
 * TextView per character of digits, but only when colorString is a known color name.
 */
@file:JvmName("LayerImageBindings")

package app.common2

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.visibility.loadImageRadiusFallback
import jp.miratia.component.core.util.DpConverter
import jp.miratia.component.core.util.HiraginoSansWeight

/**
 * Children are created only while the layout is empty, so bindImageRow can be called again on a
 * bound row to update the same three views.
 */
fun LinearLayout.bindImageRow(
    urls: List<String?>?,
    tailUrls: String?
) {
    // Two row images followed by one tail image
    if (childCount == 0) {
        // A width of 0 with weight 1 makes the three views split the row's width equally. Each is
        // 162 dp tall.
        val imageHeight = DpConverter.dpToPx(context, 162)
        val imageWidth = DpConverter.dpToPx(context, 0)
        // The same LayoutParams instance is shared by all three children.
        val params = LinearLayout.LayoutParams(imageWidth, imageHeight)
        params.weight = 1f
        repeat(times = 2) {
            val imageView = ImageView(context)
            imageView.layoutParams = params
            imageView.setBackgroundResource(android.R.color.transparent)
            addView(imageView)
        }
        // The tail view gets no transparent background, unlike the two row images.
        val tailView = ImageView(context)
        tailView.layoutParams = params
        addView(tailView)
    }
    // Only urls[0] and urls[1] are used. A null list, a missing index or a null entry makes that
    // child INVISIBLE, so it keeps its space. For example, urls = ["a"] shows "a" in child 0 and
    // hides child 1.
    repeat(times = 2) { i ->
        when (val url = urls?.getOrNull(i)) {
            null -> getChildAt(i).visibility = View.INVISIBLE
            else -> {
                (getChildAt(i) as ImageView).loadImageRadiusFallback(
                    url,
                    radius = 0f,
                    fallbackColorResId = android.R.color.transparent,
                    placeholderDrawableResId = android.R.color.transparent
                )
                getChildAt(i).visibility = View.VISIBLE
            }
        }
    }
    // Null or empty tailUrls hides the tail. A whitespace-only value is still loaded.
    if (!tailUrls.isNullOrEmpty()) {
        (getChildAt(2) as ImageView).loadImageRadiusFallback(
            url = tailUrls,
            radius = 0f,
            fallbackColorResId = android.R.color.transparent,
            placeholderDrawableResId = android.R.color.transparent
        )
        getChildAt(2).visibility = View.VISIBLE
    } else {
        getChildAt(2).visibility = View.INVISIBLE
    }
}

fun LinearLayout.setTextCharacters(
    digits: String?,
    colorString: String?,
    size: Int?,
    slash: Boolean,
    weight: HiraginoSansWeight?
) {
    // If any required argument is null, the function returns before removeAllViews, so the
    // characters from the previous call stay on screen.
    if (digits == null || colorString == null || size == null) {
        return
    }
    removeAllViews()
    // Characters are only added when the color name is known
    digits.forEach { c ->
        TextView(context).apply {
            text = c.toString()
            includeFontPadding = false
            setBoldStyle(slash)
            if (weight != null) {
                setHiraginoWeight(weight)
            }
            // Only the "ー" character is rotated, by -90 degrees. All other characters stay
            // upright.
            if (text == "ー") {
                rotation = -90f
            }
            // size is taken as dip, so 12 gives 12 dp text.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
            // "red" and "alertColor" map to the same color. An unknown name yields null, and no
            // TextView is added: digits "123" with "green" leaves the layout empty after
            // removeAllViews.
            when (colorString) {
                "red" -> R.color.common_backgroundSaleTagRed
                "blue" -> R.color.common_blue
                "navy" -> R.color.common_backgroundSaleTagNavy
                "black" -> R.color.common_black
                "alertColor" -> R.color.common_backgroundSaleTagRed
                else -> null
            }?.let { color ->
                setTextColor(ContextCompat.getColor(context, color))
                this@setTextCharacters.addView(this)
            }
        }
    }
}

/**
 * Unlike setTextCharacters, weight is required and always applied. includeFontPadding and the bold
 * style are not set here, and optional vertical padding is added.
 */
fun LinearLayout.setTextCharactersWithPadding(
    digits: String?,
    colorString: String?,
    size: Int?,
    weight: HiraginoSansWeight,
    paddingDp: Int?
) {
    if (digits == null || colorString == null || size == null) {
        return
    }
    removeAllViews()
    // Characters are only added when the color name is known
    digits.forEach { c ->
        TextView(context).apply {
            text = c.toString()
            setHiraginoWeight(weight)
            if (text == "ー") {
                rotation = -90f
            }
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
            when (colorString) {
                "red" -> R.color.common_backgroundSaleTagRed
                "blue" -> R.color.common_blue
                "navy" -> R.color.common_backgroundSaleTagNavy
                "black" -> R.color.common_black
                "alertColor" -> R.color.common_backgroundSaleTagRed
                else -> null
            }?.let { color ->
                setTextColor(ContextCompat.getColor(context, color))
                if (paddingDp != null) {
                    // setPadding takes pixels, so paddingDp is converted first; 4 adds 4 dp above
                    // and below each character.
                    val paddingPx = DpConverter.dpToPx(context, paddingDp)
                    setPadding(0, paddingPx, 0, paddingPx)
                }
                this@setTextCharactersWithPadding.addView(this)
            }
        }
    }
}
