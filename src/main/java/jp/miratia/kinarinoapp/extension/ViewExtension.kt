/*
 * Extension functions that set a view's tint, margins, padding, size, visibility, background and
 * simple translation or fade animations. The `Density` variants convert dp to pixels through
 * DpConverter first. The `Dp` and `Px` variants take the number as pixels and only round or
 * truncate it. Each margin setter casts the current layoutParams to MarginLayoutParams, changes
 * one side and assigns the params back. The short one-line functions at the end forward to the
 * longer setters under the names the bindings use.
 */
package jp.miratia.kinarinoapp.extension

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.R
import kotlin.math.roundToInt

/**
 * Looks up a colour resource from a fixed set of names, with "alertColor" and "red" both giving
 * R.color.red; an unknown name leaves the current tint unchanged.
 */
fun View.setBackgroundTintByName(backgroundTintId: String) {
    val resId = when (backgroundTintId) {
        "black" -> R.color.black
        "blue" -> R.color.blue
        "alertColor",
        "red" -> R.color.red
        "navy" -> R.color.navy
        else -> null
    }
    if (resId != null) {
        // Passing null as the theme resolves the colour state list without theme attributes.
        backgroundTintList = resources.getColorStateList(resId, null)
    }
}

/**
 * Uses the value as pixels, rounded to the nearest int, so 12.6 becomes 13; the left, top and
 * right margins are kept.
 */
fun View.setBottomMarginDp(dp: Float) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(leftMargin, topMargin, rightMargin, dp.roundToInt())
    }.run {
        // Assigning the params back goes through setLayoutParams, which requests a new layout so
        // the changed margin is applied; the cast above throws if the parent did not give this
        // view margin params.
        layoutParams = this
    }
}

fun View.setBottomMarginDensity(dp: Float) {
    // The dp value is converted to whole pixels, so on a 2.0 density screen 8dp becomes 16.
    DpConverter.dpToPx(context, dp)
        .let { bottom ->
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(leftMargin, topMargin, rightMargin, bottom)
            }.run {
                layoutParams = this
            }
        }
}

fun View.setBottomPaddingDensity(dp: Float) {
    DpConverter.dpToPx(context, dp)
        .let { bottom ->
            setPadding(paddingStart, paddingTop, paddingEnd, bottom)
        }
}

fun View.setBottomPaddingPx(px: Float) {
    // toInt truncates toward zero, so 3.9 gives 3 pixels, unlike the rounding in the margin
    // setters.
    setPadding(paddingStart, paddingTop, paddingEnd, px.toInt())
}

fun View.setEndMarginDp(dp: Float) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        marginEnd = dp.roundToInt()
    }.run {
        layoutParams = this
    }
}

fun View.setEndMarginDensity(dp: Float) {
    DpConverter.dpToPx(context, dp)
        .let { end ->
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = end
            }.run {
                layoutParams = this
            }
        }
}

fun View.setRightPaddingDensity(dp: Float) {
    DpConverter.dpToPx(context, dp)
        .let { end ->
            setPadding(paddingStart, paddingTop, end, paddingBottom)
        }
}

fun View.setRightPaddingPx(px: Float) {
    setPadding(paddingStart, paddingTop, px.toInt(), paddingBottom)
}

fun View.setHeightDp(height: Float) {
    // Writes to the existing params in place, so layoutParams must already be set.
    layoutParams.height = DpConverter.dpToPx(context, height)
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    // INVISIBLE keeps the view's space in the layout, unlike GONE.
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.setAllPaddingDensity(dp: Float) {
    DpConverter.dpToPx(context, dp)
        .let { padding ->
            setPadding(padding, padding, padding, padding)
        }
}

fun View.setStartMarginDensity(dp: Float) {
    DpConverter.dpToPx(context, dp)
        .let { start ->
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = start
            }.run {
                layoutParams = this
            }
        }
}

fun View.setStartMarginDp(dp: Float) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        marginStart = dp.roundToInt()
    }.run {
        layoutParams = this
    }
}

fun View.setStartPaddingDensity(dp: Float) {
    DpConverter.dpToPx(context, dp)
        .let { start ->
            setPadding(start, paddingTop, paddingEnd, paddingBottom)
        }
}

fun View.setStartPaddingPx(px: Float) {
    setPadding(px.toInt(), paddingTop, paddingEnd, paddingBottom)
}

fun View.setTopMarginDp(dp: Float) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(leftMargin, dp.roundToInt(), rightMargin, bottomMargin)
    }.run {
        layoutParams = this
    }
}

fun View.setTopMarginDensity(dp: Float) {
    DpConverter.dpToPx(context, dp)
        .let { top ->
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(leftMargin, top, rightMargin, bottomMargin)
            }.run {
                layoutParams = this
            }
        }
}

fun View.setTopPaddingDensity(dp: Float) {
    DpConverter.dpToPx(context, dp)
        .let { top ->
            setPadding(paddingStart, top, paddingEnd, paddingBottom)
        }
}

fun View.setTopPaddingPx(px: Float) {
    setPadding(paddingStart, px.toInt(), paddingEnd, paddingBottom)
}

fun View.setWidthDp(width: Float) {
    // Negative values are layout constants such as MATCH_PARENT and are applied unconverted
    if (width < 0) {
        layoutParams.width = width.toInt()
    } else {
        layoutParams.width = DpConverter.dpToPx(context, width)
    }
}

/**
 * The translationY read before run is ignored; the distance is always 50dp in pixels.
 */
fun View.slideInFromTop(duration: Long, startAction: () -> Unit, endAction: () -> Unit) =
    context.run {
        translationY
            .run { DpConverter.dpToPx(context, 50f) }
            .let { translationYByValue ->
                animate().translationYBy(-translationYByValue.toFloat()).translationY(0f)
                    .setStartDelay(duration).setDuration(duration)
                    .withStartAction { startAction.invoke() }
                    .withEndAction { endAction.invoke() }
                    .start()
            }
    }

fun View.slideOutToTop(duration: Long, startAction: () -> Unit, endAction: () -> Unit) {
    // Same 50dp distance as slideInFromTop, here as the negative end value, so the view finishes
    // 50dp above its laid-out position.
    translationY
        .run { DpConverter.dpToPx(context, 50f) }
        .let { translationYByValue ->
            animate().translationYBy(0f).translationY((-translationYByValue).toFloat())
                .setStartDelay(duration)
                .setDuration(duration)
                .withStartAction { startAction.invoke() }
                .withEndAction { endAction.invoke() }
                .start()
        }
}

fun View.fadeIn(
    duration: Long,
    startAction: () -> Unit = {},
    endAction: () -> Unit = {}
) {
    // Alpha is reset before animating, so the fade always starts fully transparent even if the
    // view was partly visible.
    alpha = 0f
    animate().alphaBy(0f).alpha(1f).setDuration(duration)
        .withStartAction { startAction.invoke() }
        .withEndAction { endAction.invoke() }
        .start()
}

fun View.fadeOut(
    duration: Long,
    startAction: () -> Unit = {},
    endAction: () -> Unit = {}
) {
    // Alpha is forced to 1 first, so a view that was already hidden flashes fully visible before
    // it fades.
    alpha = 1f
    animate().alphaBy(1f).alpha(0f).setDuration(duration)
        .withStartAction { startAction.invoke() }
        .withEndAction { endAction.invoke() }
        .start()
}

fun View.setSelectedState(selected: Boolean) {
    isSelected = selected
}

/**
 * Does nothing when the view has no parent or the parent is not a ViewGroup.
 */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

fun View.setBackgroundColorHex(color: String) {
    ViewCompat.setBackground(this, GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        // A "#" is prepended, so "FF0000" becomes "#FF0000" and eight digits are read as AARRGGBB;
        // Color.parseColor throws IllegalArgumentException on any other input.
        setColor(Color.parseColor("#$color"))
    })
}

fun View.setBackgroundDrawableRes(@DrawableRes resId: Int) {
    // Loading through the view's theme lets theme attributes in the drawable resolve.
    background = ResourcesCompat.getDrawable(
        resources,
        resId,
        context.theme
    )
}

fun setBackgroundColorRes(view: View, @ColorRes colorRes: Int) {
    // Takes the view as a parameter rather than as a receiver, and resolves the colour against the
    // view's theme.
    view.setBackgroundColor(ResourcesCompat.getColor(view.resources, colorRes, view.context.theme))
}

/**
 * The icon is lit and shown once its condition holds; until then it keeps its space unseen.
 */
fun View.setActivatedVisible(activated: Boolean) {
    // isActivated is set before the visibility change, so the icon appears already in its
    // activated state.
    isActivated = activated
    setVisibleOrInvisible(activated)
}

// Names the bindings call these adapters by. A resource id of 0 clears the background.
fun View.setBackgroundRes(@DrawableRes resId: Int) = setBackgroundResource(resId)
fun View.setBottomPaddingDp(dp: Float) = setBottomPaddingDensity(dp)
fun View.setTopPaddingDp(dp: Float) = setTopPaddingDensity(dp)
fun View.visibleOrInvisible(visible: Boolean) = setVisibleOrInvisible(visible)
/**
 * Despite the parameter name, the value goes to setTopMarginDp and is used as rounded pixels; the
 * same holds for the bottom, start and end forwards below.
 */
fun View.setMarginTop(px: Float) = setTopMarginDp(px)
fun View.setMarginBottom(px: Float) = setBottomMarginDp(px)
fun View.setMarginStart(px: Float) = setStartMarginDp(px)
fun View.setMarginEnd(px: Float) = setEndMarginDp(px)
fun View.setHeight(dp: Float) = setHeightDp(dp)
fun View.setWidth(dp: Float) = setWidthDp(dp)
fun View.setAlpha(alpha: Float) = app.common2.setAlpha(this, alpha)
fun CardView.applyDimensionDp(elevationDp: Int) {
    // The whole-dp elevation is converted to pixels before it is assigned, since cardElevation is
    // a pixel value.
    cardElevation = DpConverter.dpToPx(context, elevationDp).toFloat()
}
