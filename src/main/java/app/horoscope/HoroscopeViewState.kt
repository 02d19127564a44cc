/*
 * Immutable horoscope screen state: request parameters, detail once loaded, and collected bookmark
 * press events, empty by default.
 */
package app.horoscope

import jp.miratia.dto.horoscope.HoroscopeDetailDTO
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import java.io.Serializable

data class HoroscopeViewState(
    val params: Serializable,
    val dto: HoroscopeDetailDTO? = null,
    val bookmarkViewStateChanges: List<BookmarkEvent.PressEvent> = emptyList()
)
