package navigation

/**
 * Where a magazine screen's reactor sends the user: the share sheet, or a message when a request
 * failed.
 */
sealed class NavigationTarget {
    data class Share(val text: String) : NavigationTarget()
    data class ErrorMessage(val message: String) : NavigationTarget()
}
