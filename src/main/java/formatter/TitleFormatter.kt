package formatter

/**
 * Titles as the reading lists show them: a press with a label reads "【label】title"; without one,
 * the title alone.
 */
object TitleFormatter {
    fun asTitle(title: String, labelTitle: String?): String =
        if (labelTitle.isNullOrEmpty()) title else "【$labelTitle】$title"
}
