package animations

import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/**
 * Animations shared by the image carousels.
 */
object AnimationFactory {

    /**
     * The page number stays fully shown for a moment, then fades out and stays hidden.
     */
    fun createPageNumberAnimation(): Animation = AlphaAnimation(1f, 0f).apply {
        startOffset = 1500
        duration = 300
        fillAfter = true
    }
}
