package navigation

import jp.miratia.dto.event.EventDetailDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * Where the event screen sends the user: a related press, the event's map, a link, the share
 * sheet, the calendar app, or a message when a request failed.
 */
sealed class Destination {
    data class PressDetail(val press: PressDTO, val bookmarkViewState: BookmarkViewState) : Destination()
    data class Map(val title: String, val mapDTO: EventDetailDTO.Map) : Destination()
    data class Web(val url: String) : Destination()
    data class Share(val text: String) : Destination()
    data class Calendar(val calendar: EventDetailDTO.Calendar) : Destination()
    data class ErrorMessage(val message: String) : Destination()
}
