/*
 * Holds the sign-up form's display state: three text inputs, attention texts, and whether the
 * mail-magazine option is available.
 */
package app.signup2

import app.model.content.SectionBodyText
import app.model.content.TextInputViewState

data class SignUpViewState(
        val mailAddressInputViewState: TextInputViewState,
        val passwordInputViewState: TextInputViewState,
        val confirmPasswordInputViewState: TextInputViewState,
        val attentionStrings: List<SectionBodyText>,
        val isAvailableSendingMailMagazine: Boolean
)
