package app.common2

import app.databinding.SearchInputBinding
import app.state.TextInputState
import jp.miratia.kinarinoapp.view.util.AfterTextChangeWatcher

/**
 * Shows the state's current text in the field and writes every edit back to it.
 */
fun SearchInputBinding.bindSearchField(state: TextInputState) {
    val current = state.text.value.orEmpty()
    if (editText.text.toString() != current) {
        editText.setText(current)
        editText.setSelection(current.length)
    }
    editText.addTextChangedListener(AfterTextChangeWatcher { state.text.value = it })
}
