package app.binding.visibility

import android.content.Context
import androidx.appcompat.app.ActionBar
import app.navigation6.ColorIds
import app.navigation6.DrawableIds
import jp.miratia.component.core.util.DrawableUtil

/**
 * The indicator id (DrawableIds.homeAsUpIndicator unless given) is tinted with colorRes. Without an
 * argument it uses ColorIds.homeAsUpColor.
 */
fun ActionBar.setupActionBar(
    context: Context,
    colorRes: Int = ColorIds.homeAsUpColor,
    id: Int = DrawableIds.homeAsUpIndicator
) {
    setDisplayHomeAsUpEnabled(true)
    // Up is enabled first, and the tinted drawable then replaces the default indicator.
    val indicator = DrawableUtil.getTintedDrawableFromColorRes(
        context,
        id,
        colorRes
    )
    setHomeAsUpIndicator(indicator)
}
