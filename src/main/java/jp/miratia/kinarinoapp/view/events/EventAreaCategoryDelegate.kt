package jp.miratia.kinarinoapp.view.events

import jp.miratia.dto.event.EventAreaCategoryDTO

/**
 * The area picker's taps: an area, or its close button.
 */
interface EventAreaCategoryDelegate {
    fun onCategorySelected(dto: EventAreaCategoryDTO)

    fun onClose()
}
