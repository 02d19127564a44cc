package app.model.content


/**
 * Body text is either plain or paired with a click action.
 */
sealed class SectionBodyText {
    data class PlainText(val text: String) : SectionBodyText()
    data class ClickableText(val text: String, val action: () -> Unit) : SectionBodyText()
}
