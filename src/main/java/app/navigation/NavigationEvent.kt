/*
 * Navigation requests: go up, go back, or navigate to a ViewEvent.
 */
package app.navigation

import app.event2.ViewEvent

sealed class NavigationEvent {
    object Up : NavigationEvent()

    object Back : NavigationEvent()

    data class Navigate(val navigation: ViewEvent) : NavigationEvent()
}
