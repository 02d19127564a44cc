package searchbox

import androidx.databinding.ObservableField

/**
 * What a search box shows: its hint, whether it takes focus (and the keyboard) at once, and the
 * text in its field, which starts as [initialText].
 */
class SearchBoxParams(
    val hint: String,
    val isFocusable: Boolean,
    initialText: String = ""
) {
    val searchField = ObservableField(initialText)
}
