/*
 * Text weight and sp text size adapters. JvmMultifileClass joins them with the press extensions in
 * one TextViewExtensions class.
 */
@file:JvmName("TextViewExtensions")
@file:JvmMultifileClass

package app.common2

import android.util.TypedValue.COMPLEX_UNIT_SP
import android.widget.TextView
import jp.miratia.component.core.util.HiraginoSansWeight

// The names the generated bindings call these adapters by.

fun TextView.setFontWeight(weight: HiraginoSansWeight) = setHiraginoWeight(weight)

fun TextView.setTextSize(sizeSp: Float) {
    // A value of 14f means 14 sp, scaled by the user's font size setting.
    setTextSize(COMPLEX_UNIT_SP, sizeSp)
}

fun TextView.setTextSizeSp(sizeSp: Float) = setTextSize(sizeSp)
