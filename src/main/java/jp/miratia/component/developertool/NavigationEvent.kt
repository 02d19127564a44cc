package jp.miratia.component.developertool

import navigation.NavigationAction

/**
 * Posted by HostNameController on the NavigationBus; the activity shows one toast per event.
 */
sealed class NavigationEvent : NavigationAction {
    object Saved : NavigationEvent()
    object Cleared : NavigationEvent()
}
