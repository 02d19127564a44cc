/*
 * Maps each Hiragino Sans weight to a font resource and loads it through ResourcesCompat.getFont.
 * W3 and W4 share one resource, and W7 to W9 share another, so the ten weights use seven fonts.
 */
package jp.miratia.component.core.util

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.navigation6.HiraginoFontResources

object HiraginoFontLoader {
    fun getHiraginoTypeface(
        context: Context,
        weight: HiraginoSansWeight
    ): Typeface? {
        // The result is nullable because getFont's result is.
        return ResourcesCompat.getFont(
            context, when (weight) {
                HiraginoSansWeight.W0 -> HiraginoFontResources.w0
                HiraginoSansWeight.W1 -> HiraginoFontResources.w1
                HiraginoSansWeight.W2 -> HiraginoFontResources.w2
                HiraginoSansWeight.W3, HiraginoSansWeight.W4 -> HiraginoFontResources.w3_4
                HiraginoSansWeight.W5 -> HiraginoFontResources.w5
                HiraginoSansWeight.W6 -> HiraginoFontResources.w6
                HiraginoSansWeight.W7, HiraginoSansWeight.W8, HiraginoSansWeight.W9 -> HiraginoFontResources.w7_9
            }
        )
    }
}
