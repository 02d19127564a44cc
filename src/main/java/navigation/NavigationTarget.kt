package navigation

/**
 * Where a magazine screen's reactor sends the user: the share sheet, or a message when a request
 * failed. The My Page settings rows name the other targets, which the settings tab opens itself.
 */
sealed class NavigationTarget {
    data class Share(val text: String) : NavigationTarget()
    data class ErrorMessage(val message: String) : NavigationTarget()

    /** A page of the site, opened in the in-app web view. */
    data class InternalUrl(val url: String) : NavigationTarget()

    /** A page outside the app, opened in the browser. */
    data class ExternalUrl(val url: String) : NavigationTarget()

    object EditUserInfo : NavigationTarget()
    object EditPassword : NavigationTarget()
    object EditMailAddress : NavigationTarget()
    object SignUp : NavigationTarget()
    object Login : NavigationTarget()
    object Logout : NavigationTarget()
    object PushNotificationSettings : NavigationTarget()
    object HoroscopeSettings : NavigationTarget()
    object TextSizeSettings : NavigationTarget()
    object Review : NavigationTarget()
    object License : NavigationTarget()
    object OtherLicense : NavigationTarget()
    object DeveloperTool : NavigationTarget()
}
