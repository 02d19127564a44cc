package animation

import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/**
 * The fade of the image viewer's overlays (page number, guide header): shown for a moment, then
 * faded out and kept hidden. Each call gives a new animation, since a running one can't be shared.
 */
object AnimationFactory {

    private const val SHOWN_MILLIS = 1500L
    private const val FADE_MILLIS = 500L

    fun create(): Animation = AlphaAnimation(1f, 0f).apply {
        startOffset = SHOWN_MILLIS
        duration = FADE_MILLIS
        fillAfter = true
    }
}
