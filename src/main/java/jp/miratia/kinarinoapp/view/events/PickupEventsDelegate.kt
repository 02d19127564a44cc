package jp.miratia.kinarinoapp.view.events

import jp.miratia.dto.event.EventListItemDTO

/**
 * Taps on the events screen: the area picker, a pickup event (tapArea says which part of the card)
 * and the page tabs.
 */
interface PickupEventsDelegate {
    fun showCategoryPicker()

    fun onEventClicked(dto: EventListItemDTO, tapArea: Int)

    fun onTabSelected(position: Int)
}
