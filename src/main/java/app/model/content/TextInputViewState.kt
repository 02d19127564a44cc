/*
 * Holds a text field's content and labels; validation starts as not begun.
 */
package app.model.content

data class TextInputViewState(
    val title: String,
    val input: String,
    val placeHolder: String,
    val helperText: String,
    val errorText: String,
    val isStartedValidation: Boolean = false,
)
