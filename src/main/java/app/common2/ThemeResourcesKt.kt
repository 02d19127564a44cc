/*
 * Maps a notification text link's Theme to the drawable and color resource IDs used to render it.
 * Red gets its own icon and its own text and link color, while GrayDarker and Undefined share the
 * default icon and the primary text color. Each function is a when expression with no else branch,
 * so a new Theme subtype must be added to all three functions before the code compiles.
 */
@file:JvmName("ThemeResourcesKt")

package app.common2

import androidx.annotation.ColorRes
import jp.miratia.dto.core.NotificationTextLinkDTO
import jp.miratia.kinarinoapp.R

/**
 * Returns a drawable resource ID, unlike the two color functions below. Undefined falls back to
 * the same icon as GrayDarker.
 */
fun NotificationTextLinkDTO.StyleDTO.Theme.themeIcon(): Int {
    return when (this) {
        is NotificationTextLinkDTO.StyleDTO.Theme.Red -> R.drawable.ic_text_link_theme_red
        is NotificationTextLinkDTO.StyleDTO.Theme.GrayDarker -> R.drawable.ic_text_link_theme_default
        is NotificationTextLinkDTO.StyleDTO.Theme.Undefined -> R.drawable.ic_text_link_theme_default
    }
}

@ColorRes
fun NotificationTextLinkDTO.StyleDTO.Theme.themeTextColor(): Int {
    return when (this) {
        is NotificationTextLinkDTO.StyleDTO.Theme.Red -> R.color.post_text
        is NotificationTextLinkDTO.StyleDTO.Theme.GrayDarker -> R.color.text_color_primary
        is NotificationTextLinkDTO.StyleDTO.Theme.Undefined -> R.color.text_color_primary
    }
}

/**
 * Returns the same color for every theme as themeTextColor, so a link looks like its surrounding
 * text.
 */
@ColorRes
fun NotificationTextLinkDTO.StyleDTO.Theme.themeLinkColor(): Int {
    return when (this) {
        is NotificationTextLinkDTO.StyleDTO.Theme.Red -> R.color.post_text
        is NotificationTextLinkDTO.StyleDTO.Theme.GrayDarker -> R.color.text_color_primary
        is NotificationTextLinkDTO.StyleDTO.Theme.Undefined -> R.color.text_color_primary
    }
}
