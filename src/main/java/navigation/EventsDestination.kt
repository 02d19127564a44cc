package navigation

import jp.miratia.dto.event.EventListItemDTO

/**
 * Where the events screen sends the user.
 */
sealed class EventsDestination {
    data class EventDetail(val event: EventListItemDTO) : EventsDestination()
}
