package app.navigation

/**
 * Where the login screen goes next; the screen turns each one into a dialog or an intent.
 */
sealed class HomeNavigation {
    object SignUp : HomeNavigation()

    data class ErrorNavigation(val message: String) : HomeNavigation()

    data class SuccessNavigation(val message: String) : HomeNavigation()

    data class ExternalUrl(val url: String) : HomeNavigation()

    data class InAppUrl(val url: String) : HomeNavigation()

    /**
     * Nothing to open; sent after each navigation so it is not delivered twice.
     */
    object NoNavigation : HomeNavigation()
}
