/*
 * Derives text for a price range slider from nullable bounds and which thumb is being dragged.
 */
package app.model.content

data class PriceSliderViewState(
    val from: Int?,
    val to: Int?,
    val isMovingLeftThumb: Boolean = false,
    val isMovingRightThumb: Boolean = false,
) {
    val fromText = from?.let { "%,d".format(it) } ?: "0"
    /**
     * A null upper bound reads as no limit, while a null lower bound shows as 0.
     */
    val toText = to?.let { "%,d".format(it) } ?: "上限なし"
    val label = when {
        isMovingLeftThumb -> "${fromText}円"
        isMovingRightThumb -> to?.let { "%,d".format(it) + "円" } ?: "上限なし"
        else -> ""
    }
    /**
     * A lower bound of 0 counts as unset, the same as null.
     */
    val hasValue = (from != null && from != 0) || to != null
    val hasMovingThumb = isMovingLeftThumb || isMovingRightThumb
}
