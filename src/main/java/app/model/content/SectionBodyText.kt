package app.model.content

import kotlin.jvm.functions.Function0
/**
 * Body text is either plain or paired with a Function0.
 */
sealed class SectionBodyText {
    data class Plain(val text: String) : SectionBodyText()
    data class Clickable(val text: String, val action: Function0) : SectionBodyText()
}
