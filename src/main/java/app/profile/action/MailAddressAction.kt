/*
 * Sealed set of mail address actions; only EnterMailAddress carries data, the entered address, and
 * the rest are singletons.
 */
package app.profile.action

sealed class MailAddressAction {
    data class EnterMailAddress(val mailAddress: String) : MailAddressAction()
    object SaveMailAddress : MailAddressAction()
    object CancelMailAddress : MailAddressAction()
    object ResendMailAddress : MailAddressAction()
}
