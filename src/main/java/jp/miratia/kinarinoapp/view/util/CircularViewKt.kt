/*
 * Extension setters for a CircularView's paint colour and stroke width. Each one invalidates the
 * view so it redraws.
 */
@file:JvmName("CircularViewKt")

package jp.miratia.kinarinoapp.view.util

import jp.miratia.component.core.util.DpConverter

fun CircularView.setColor2(color: Int) {
    paint.color = color
    invalidate()
}

fun CircularView.setStrokeWidth(dp: Number) {
    // The width is given in dp and converted to pixels for the current context.
    paint.strokeWidth = DpConverter.dpToPx(context, dp).toFloat()
    invalidate()
}
