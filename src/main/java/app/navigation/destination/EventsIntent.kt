package app.navigation.destination

import jp.miratia.dto.event.EventListItemDTO

/**
 * Where an event list sends the user; ContentNavigator opens it like the other contents.
 */
sealed class EventsIntent : ContentNavigation() {
    data class ItemTapped(val event: EventListItemDTO) : EventsIntent()
}
