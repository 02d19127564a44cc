/*
 * Slides a toolbar up out of view and back over 300 ms by animating translationY between 0 and
 * minus its height. Each direction starts only from its fully settled position and while its own
 * flag is clear. The animation's start action sets that flag and its end action clears it.
 */
package jp.miratia.kinarinoapp.view.util

import android.view.View

class ToolbarSlider(private val toolBar: View) {
    private var isHiding: Boolean = false
    private var isShowing: Boolean = false

    fun hideToolbar() {
        // Requires an exact translation of 0, so a hide requested while a show is still running is
        // ignored.
        if(!isHiding && toolBar.translationY == 0f) {
            toolBar.animate()
                .translationYBy(0f)
                .translationY(- toolBar.height.toFloat())
                .setDuration(300)
                .withStartAction {
                    isHiding = true
                }
                .withEndAction {
                    isHiding = false
                }
                .start()
        }
    }

    fun showToolbar() {
        // Requires the toolbar to sit exactly one height above its origin, so a show requested
        // mid-hide is ignored.
        if(!isShowing && toolBar.translationY == - toolBar.height.toFloat()) {
            toolBar.animate()
                .translationYBy(- toolBar.height.toFloat())
                .translationY(0f)
                .setDuration(300)
                .withStartAction{
                    isShowing = true
                }
                .withEndAction {
                    isShowing = false
                }
                .start()
        }
    }
}
