package jp.miratia.kinarinoapp.view.events

import jp.miratia.dto.event.EventListItemDTO

/**
 * A tapped row of an event list; tapArea says which part of the row.
 */
interface EventsView {
    fun onEventItemTapped(dto: EventListItemDTO, tapArea: Int)
}
