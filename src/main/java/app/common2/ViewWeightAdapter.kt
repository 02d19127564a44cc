@file:JvmName("ViewWeightAdapter")

package app.common2

import androidx.constraintlayout.widget.Guideline

/**
 * Places the guideline at the given fraction of its parent, 0 at the start and 1 at the end.
 */
fun setWeight(guideline: Guideline, weight: Float) {
    guideline.setGuidelinePercent(weight)
}
