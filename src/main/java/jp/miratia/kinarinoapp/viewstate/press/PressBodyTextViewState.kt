/*
 * Text block style holding clickable strings, boldness and size in sp.
 */
package jp.miratia.kinarinoapp.viewstate.press

data class PressBodyTextViewState(
    val clickableStrings: List<String>,
    val isBold: Boolean,
    val textSizeSp: Int
) {
    /**
     * Float copy of textSizeSp, computed once.
     */
    val textSize = textSizeSp.toFloat()
}
