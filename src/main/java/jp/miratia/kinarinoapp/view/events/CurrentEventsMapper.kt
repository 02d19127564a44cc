/*
 * Adapts an EventsDTO response for ongoing events into the shared EventsListDTO, keeping its
 * last-page flag and its event list.
 */
package jp.miratia.kinarinoapp.view.events

import io.reactivex.rxjava3.functions.Function
import jp.miratia.dto.event.EventsDTO
import jp.miratia.dto.event.EventsListDTO

internal object CurrentEventsMapper : Function<EventsDTO, EventsListDTO> {
    override fun apply(it: EventsDTO) =
        EventsListDTO(it.isLastPage, it.events)

}
