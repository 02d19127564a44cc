/*
 * Outcomes the controller posts after saving or resetting; the activity shows a toast for each.
 */
package jp.miratia.component.developertool

import app.navigation6.NavigationAction

sealed class NavigationEvent : NavigationAction {
    object Saved : NavigationEvent()
    object Cleared : NavigationEvent()
}
