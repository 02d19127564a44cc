package app.common2

import android.content.res.ColorStateList
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Spinner colour adapters the bindings and models call as ProgressBarBindings.setProgressColor(...)
 * and ProgressBarBindings.setIndicatorColor(...). Both take a colour resource id.
 */
object ProgressBarBindings {
    @JvmStatic
    fun setProgressColor(progressBar: ProgressBar, @ColorRes colorRes: Int) {
        progressBar.indeterminateTintList =
            ColorStateList.valueOf(ContextCompat.getColor(progressBar.context, colorRes))
    }

    @JvmStatic
    fun setIndicatorColor(progressBar: ProgressBar, @ColorRes colorRes: Int) = setProgressColor(progressBar, colorRes)
}
