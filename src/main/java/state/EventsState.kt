package state

import jp.miratia.dto.event.EventsDTO

/**
 * The events screen: the selected area's name, the shown page and the first events page, whose
 * pickup events the screen lists above the pages.
 */
data class EventsState(
    val topEventId: Int,
    val areaName: String,
    val pageIndex: Int = 0,
    val eventsDto: EventsDTO? = null,
)
