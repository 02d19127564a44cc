/*
 * Reports a bookmark add as a Catalyst action and, when the view state yields a DTO, also to
 * Firebase.
 */
package jp.miratia.kinarinoapp.service.analytics

import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState

object ReadingListAnalytics {
    fun trackAddToBookmark(
        viewState: ReadingListElementViewState,
        actionPage: String,
        longTap: Boolean = false,
    ) {
        // The content group fills the %s, so a group g gives the event name with g inside the
        // parentheses; the long-tap variant only adds a suffix.
        val eventName = if (longTap) "お気に入り追加(%s)_ロングタップ" else "お気に入り追加(%s)"
        Catalyst.track(
            AnalyticsInputImpl.Action(
                action = String.format(eventName, viewState.contentGroup),
                data = mapOf("action_page" to actionPage),
            ),
        )
        // createBookmarkDto may return null, and then only the Catalyst action is sent.
        viewState.createBookmarkDto(actionPage)?.run {
            FirebaseAnalyticsHolder.logEventParams(this)
        }
    }

    // The event screen calls it in this form.
    fun trackBookmark(viewState: ReadingListElementViewState, actionPage: String, longTap: Boolean = false) =
        trackAddToBookmark(viewState, actionPage, longTap)
}
