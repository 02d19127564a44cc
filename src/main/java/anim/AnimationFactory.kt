package anim

import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet

/**
 * Animations of the player's mute button: it shows on a volume change, stays a moment, then fades
 * out. The views keep the end state (fillAfter), so the button stays hidden afterwards.
 */
object AnimationFactory {
    private const val fadeMillis = 300L
    private const val shownMillis = 2_000L

    /**
     * Fades the button in, keeps it shown, then fades it out.
     */
    fun createAnimationSet(): AnimationSet = AnimationSet(true).apply {
        addAnimation(AlphaAnimation(0f, 1f).apply { duration = fadeMillis })
        addAnimation(fadeOut(fadeMillis + shownMillis))
        fillAfter = true
    }

    /**
     * For a change while the previous set still runs: the button is already shown, so it only
     * stays and fades out again, with no second fade-in.
     */
    fun createContinuedAnimationSet(): AnimationSet = AnimationSet(true).apply {
        addAnimation(fadeOut(shownMillis))
        fillAfter = true
    }

    private fun fadeOut(offset: Long) = AlphaAnimation(1f, 0f).apply {
        startOffset = offset
        duration = fadeMillis
    }
}
