package app.model.content

import db.ClickAction

/**
 * Body text is either plain or paired with a ClickAction.
 */
sealed class SectionBodyText {
    data class Plain(val text: String) : SectionBodyText()
    data class Clickable(val text: String, val action: ClickAction) : SectionBodyText()
}
