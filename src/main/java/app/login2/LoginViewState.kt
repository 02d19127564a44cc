package app.login2

import app.model.content.TextInputViewState

/**
 * The two inputs of the login screen.
 */
data class LoginViewState(
    val mailAddress: TextInputViewState,
    val password: TextInputViewState
)
