/*
 * Builds the list for one day of a horoscope screen: that day's horoscope content, then an
 * optional titled block of press rows, then an optional notice. buildModels picks the today or
 * tomorrow fields of the detail by selectedDayType. It hands press rows to addPressModels along
 * with a local lookup that takes each press's bookmark state from the view state's change list.
 * Both delegates are held weakly, and both must still resolve for anything to be built.
 */
package jp.miratia.kinarinoapp.view.magazines.epoxy

import ge.HoroscopeDelegate
import reading.ReadingBookmarkButtonDelegate
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTyped2EpoxyController
import jp.miratia.dto.horoscope.HoroscopeDetailDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.kinarinoapp.HoroscopeContentModel
import jp.miratia.kinarinoapp.HoroscopeNoticeModel
import jp.miratia.kinarinoapp.PressItemModel
import jp.miratia.kinarinoapp.PressPremiumTieUpHeaderModel
import jp.miratia.kinarinoapp.extension.resolve
import jp.miratia.kinarinoapp.view.horoscope.HoroscopeFragment
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.horoscope.HoroscopeViewState
import java.lang.ref.WeakReference

class HoroscopeEpoxyController(
    private val wDelegate: WeakReference<HoroscopeDelegate>,
    private val wReadingBookmarkButtonDelegate: WeakReference<ReadingBookmarkButtonDelegate>
) : FilteringDuplicatesTyped2EpoxyController<HoroscopeViewState, Int>() {

    override fun buildModels(
        viewState: HoroscopeViewState, selectedDayType: Int
    ) {
        // If either weak delegate no longer resolves, this build adds no models.
        val delegate = wDelegate.resolve() ?: return
        val readingBookmarkButtonDelegate = wReadingBookmarkButtonDelegate.resolve() ?: return

        val hDetail = viewState.detail ?: return
        // Only the two day types from HoroscopeFragment are handled; any other value leaves the
        // list empty, as a missing detail does.
        val (content, noticeMessage) = when (selectedDayType) {
            HoroscopeFragment.today() -> {
                hDetail.todayContent to hDetail.todayNoticeMessage
            }
            HoroscopeFragment.tomorrow() -> {
                hDetail.tomorrowContent to hDetail.tomorrowNoticeMessage
            }
            else -> return
        }

        // The most recent bookmark change for the press wins; otherwise a fresh state is used.
        fun getBookmarkViewState(press: PressListItemDTO): BookmarkViewState {
            return viewState.bookmarkChanges.findLast { change ->
                change.press.id == press.id
            }?.bookmarkViewState ?: BookmarkViewState(press)
        }

        // Ids come from modelCountBuiltSoFar, so they are positions. With three presses, content
        // is 0, the header 1, the presses 2 to 4 and the notice 5. A null content skips all of
        // these but still allows the notice.
        content?.apply {
            HoroscopeContentModel()
                .horoscope(horoscope)
                .id(modelCountBuiltSoFar)
                .addTo(this@HoroscopeEpoxyController)

            // The emptiness check keeps the press header from showing with no rows under it.
            if (presses.isNotEmpty()) {
                addPressModels(
                    content = this,
                    delegate = delegate,
                    readingBookmarkButtonDelegate = readingBookmarkButtonDelegate,
                    getBookmarkViewState = ::getBookmarkViewState
                )
            }
        }

        // Null, empty and whitespace-only notices are all skipped.
        if (!noticeMessage.isNullOrBlank()) {
            HoroscopeNoticeModel()
                .text(noticeMessage)
                .id(modelCountBuiltSoFar)
                .addTo(this)
        }
    }

    /**
     * Adds a header titled with pressesTitle, then one row per press in list order, each wired to
     * both delegates and to the state from getBookmarkViewState.
     */
    private fun addPressModels(
        content: HoroscopeDetailDTO.Content,
        delegate: HoroscopeDelegate,
        readingBookmarkButtonDelegate: ReadingBookmarkButtonDelegate,
        getBookmarkViewState: (PressListItemDTO) -> BookmarkViewState
    ) {
        PressPremiumTieUpHeaderModel()
            .title(content.pressesTitle)
            .id(modelCountBuiltSoFar)
            .addTo(this)
        content.presses.forEach { press ->
            val viewState = ReadingListElementViewState.Normal(
                ReadingListElementViewState.ReadingListItemKind.PressListItem(press)
            )
            PressItemModel()
                .item(viewState)
                .delegate(delegate)
                .bookmarkViewState(getBookmarkViewState(press))
                .bookmarkButtonDelegate(readingBookmarkButtonDelegate)
                .id(modelCountBuiltSoFar)
                .addTo(this)
        }
    }
}
