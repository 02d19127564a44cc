/*
 * Sealed set of password form actions, so a `when` over them can be exhaustive. The three Enter
 * classes each carry one field's text, and the other four are argument-free singletons.
 */
package app.profile.action

sealed class PasswordAction {
    data class EnterCurrentPassword(val currentPassword: String) : PasswordAction()
    data class EnterPassword(val password: String) : PasswordAction()
    data class EnterPasswordConfirmation(val passwordConfirmation: String) : PasswordAction()
    object SavePassword : PasswordAction()
    object CancelPassword : PasswordAction()
    object SubmitPassword : PasswordAction()
    object ResetPassword : PasswordAction()
}
