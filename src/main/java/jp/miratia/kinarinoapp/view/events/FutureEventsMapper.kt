/*
 * Adapts a FutureEventsDTO response for upcoming events into the shared EventsListDTO, keeping its
 * last-page flag and event list.
 */
package jp.miratia.kinarinoapp.view.events

import io.reactivex.rxjava3.functions.Function
import jp.miratia.dto.event.EventsListDTO
import jp.miratia.dto.event.FutureEventsDTO

internal object FutureEventsMapper : Function<FutureEventsDTO, EventsListDTO> {
    override fun apply(it: FutureEventsDTO) =
        EventsListDTO(it.isLastPage, it.events)
}
