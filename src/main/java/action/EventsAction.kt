package action

import navigation.EventsDestination

/**
 * What the events screen asks of EventsReactor.
 */
sealed class EventsAction {
    /** Loads the first events page again, for its pickup events. */
    object Refresh : EventsAction()

    /** The area changed in the picker: reads its name and loads again. */
    object ReloadArea : EventsAction()

    /** A tab tap or a pager swipe; 0 is the current events, 1 the future ones. */
    data class SelectPage(val position: Int) : EventsAction()

    data class Navigate(val destination: EventsDestination) : EventsAction()
}
