package app.common2

import android.graphics.Color

/**
 * Colours that screens work out at run time rather than read from resources.
 */
object ColorUtils {

    /**
     * The toolbar title colour (gray_darkest, #424242) at the given alpha, 0 to 255, so the title
     * fades in with the toolbar background as the content scrolls.
     */
    fun colorForAlpha(alpha: Int): Int = Color.argb(alpha, 0x42, 0x42, 0x42)
}
