/*
 * Copies a TextInputViewState onto a TextInputLayout, showing the placeholder only while focused
 * and either helper text or the error, never both; a null state changes nothing.
 */
package app.common2

import app.model.content.TextInputViewState
import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.applyInputState(state: TextInputViewState?) {
    if (state == null) return
    hint = state.title

    if (editText != null) {
        editText?.hint = if (editText?.isFocused == true) state.placeHolder else ""
    }

    if (state.errorText.isEmpty()) {
        helperText = state.helperText
        error = null
    } else {
        error = state.errorText
        helperText = null
    }
}
