/*
 * Lists the inputs a login screen can send: field entry, submit, navigation, back and close.
 */
package app.login

import app.navigation.HomeNavigation

sealed class LoginAction {
    data class EnterMailAddress(val mailAddress: String) : LoginAction()
    data class EnterPassword(val password: String) : LoginAction()
    object Submit : LoginAction()
    data class Navigate(val navigation: HomeNavigation) : LoginAction()
    object Back : LoginAction()
    object Close : LoginAction()
}
