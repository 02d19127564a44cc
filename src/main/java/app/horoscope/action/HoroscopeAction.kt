package app.horoscope.action

import app.press.PressAction
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * What the horoscope screen asks HoroscopeStore to do.
 */
sealed class HoroscopeAction {
    /** The first load, with the request parameters the screen was started with. */
    data class Initialize(val params: Map<String, Any>) : HoroscopeAction()

    /** The horoscope settings changed; loads again with the same parameters. */
    data class SettingsUpdated(val params: Map<String, Any>) : HoroscopeAction()

    /** Passed on as an effect as it is. */
    data class PressActionTriggered(val navigation: PressAction) : HoroscopeAction()

    data class AddToPocket(
        val element: ReadingListElementViewState,
        val bookmarkViewState: BookmarkViewState
    ) : HoroscopeAction()

    data class RemoveFromPocket(
        val element: ReadingListElementViewState,
        val bookmarkViewState: BookmarkViewState
    ) : HoroscopeAction()

    /** A press was bookmarked or unbookmarked somewhere in the app. */
    data class BookmarkEventReceived(val change: BookmarkEvent.PressEvent) : HoroscopeAction()
}
