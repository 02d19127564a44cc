package app.callback

/**
 * Click callback the list-row models hold and call with no arguments.
 */
typealias ClickAction = () -> Unit
