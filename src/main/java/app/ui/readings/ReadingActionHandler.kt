/*
 * Handles a tap on a reading. Only item-search content is acted on: it first reports the given
 * track action to Catalyst, then posts navigation to item search with that reading's search
 * condition.
 */
package app.ui.readings

import app.navigation6.NavigationBus
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.readings.ReadingsDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst

class ReadingActionHandler(private val navigator: NavigationBus) {
    fun onReadingClick(dto: ReadingsDTO.ReadingDTO, catalystTrackAction: CatalystTrackActionDTO?){
        when(dto){
            is ReadingsDTO.ReadingDTO.ItemSearchContent -> {
                Catalyst.trackAction(catalystTrackAction)
                navigator.post(ReadingsNavigation.ToItemSearch(dto.searchCondition))
            }
            else -> {} //NOTHING
        }
    }
}
