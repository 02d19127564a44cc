package formatting

/**
 * The title as lists and headers show it: the label in brackets before the title, or the title
 * alone when there is no label. For example "Spring coats" with "Serial" gives "【Serial】Spring coats".
 */
object TitleFormatter {
    fun format(title: String, labelTitle: String?): String =
        if (labelTitle.isNullOrEmpty()) title else "【$labelTitle】$title"
}
