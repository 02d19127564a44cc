package app.model.content


/**
 * Body text is either plain or paired with a click action.
 */
sealed class SectionBodyText {
    data class Plain(val text: String) : SectionBodyText()
    data class Clickable(val text: String, val action: () -> Unit) : SectionBodyText()
}
