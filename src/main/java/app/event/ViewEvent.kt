/*
 * Defines a closed set of view events. Actions without data are singleton objects, while events
 * that carry data are data classes, whose equals, hashCode and copy come from their fields.
 * Because the class is sealed, a when over ViewEvent can cover every case without an else branch.
 */
package app.event

import jp.miratia.component.core.snsshareview.SNSShareViewState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.navigation11.NavigationEvent

sealed class ViewEvent {
    object Cancel : ViewEvent()
    object Retry : ViewEvent()
    object Load : ViewEvent()
    object Reload : ViewEvent()
    object Login : ViewEvent()
    object Open : ViewEvent()
    object Refresh : ViewEvent()
    data class ShareToSNS(val viewState: SNSShareViewState) : ViewEvent()
    data class ChangePressBookmarkState(val change: BookmarkEvent) : ViewEvent()
    /**
     * Bookmark and unbookmark events hold the same two fields, so only the class tells them apart.
     */
    data class BookmarkFromPressList(
            val readingViewState: ReadingListElementViewState,
            val bookmarkViewState: BookmarkViewState
    ) : ViewEvent()

    data class UnbookmarkFromPressList(
            val readingViewState: ReadingListElementViewState,
            val bookmarkViewState: BookmarkViewState
    ) : ViewEvent()

    object Dismiss : ViewEvent()
    object Finish : ViewEvent()
    data class ObreLixLoaded(val id : String) : ViewEvent()

    /**
     * This is the only questionnaire change whose value may be null; the checkbox and radio
     * variants always carry an Int.
     */
    data class ChangeSelectQuestionnaireAnswer(
            val questionnaireContentIndex: Int,
            val value : Int?
    ) : ViewEvent()

    data class ChangeCheckboxQuestionnaireAnswer(
            val questionnaireContentIndex: Int,
            val value : Int
    ) : ViewEvent()

    data class ChangeRadioQuestionnaireAnswer(
            val questionnaireContentIndex: Int,
            val value : Int
    ) : ViewEvent()

    /**
     * Text answers carry a String input instead of an Int value.
     */
    data class ChangeTextQuestionnaireAnswer(
            val questionnaireContentIndex: Int,
            val input : String
    ) : ViewEvent()

    data class Navigate(
            val navigation: NavigationEvent
    ) : ViewEvent()
}
