/*
 * Lists the signals SuggestionNavigator handles; ShowSuggestions is the only one.
 */
package app.navigation13

sealed class NavigationEvent {
    object ShowSuggestions : NavigationEvent()
}
