/*
 * Inflates a menu resource into rootMenu and then tints each icon at the top level with the dark
 * gray theme color.
 */
@file:JvmName("MenuTintInflater")

package app.common2

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import androidx.annotation.MenuRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

fun MenuInflater.inflateMenuWithTint(
    context: Context?,
    @MenuRes menu: Int,
    rootMenu: Menu
) {
    // With no context, nothing is inflated.
    if (context == null) {
        return
    }
    inflate(menu, rootMenu)
    val lastIndex = rootMenu.size() - 1
    // menu中のアイコンに対して着色する
    val tintColor = ResourcesCompat.getColor(
        context.resources,
        R.color.common_themeBaseSubDarkGray,
        context.theme
    )
    // Every direct item of rootMenu is tinted, including items that were there before this
    // inflate. Items without an icon are skipped, and submenu items are not reached.
    for (i in 0..lastIndex) {
        val item = rootMenu.getItem(i)
        item.icon?.run {
            DrawableCompat.setTint(
                this,
                tintColor
            )
        }
    }
}
