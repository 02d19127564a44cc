/*
 * Holds the three password-change inputs: current password, new password and its confirmation.
 */
package app.editstate

import app.model.content.TextInputViewState

data class EditPasswordViewState(
        val currentPasswordInput: TextInputViewState,
        val passwordInput: TextInputViewState,
        val passwordConfirmationInput: TextInputViewState
)
