/*
 * Builds the Epoxy models for one day's horoscope: the horoscope detail, then a caption and one
 * small row per article, then a notice message. The Int type id decides which day is used. Each
 * article's bookmark state comes from the view state's change list. Every model id is the count of
 * models already added, so ids match positions within a build.
 */
package jp.miratia.kinarinoapp.view.horoscope.epoxy

import app.common2.WeakReferenceUtil
import app.ui.item.ContentsCommonSmallListElementModel
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTyped2EpoxyController
import jp.miratia.dto.horoscope.HoroscopeDetailDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.kinarinoapp.CaptionListElementBindingModel
import jp.miratia.kinarinoapp.HoroscopeDetailBindingModel
import jp.miratia.kinarinoapp.HoroscopeNoHitsBindingModel
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import reading.ReadingBookmarkButtonDelegate
import reading.ReadingListViewDelegate
import app.horoscope.HoroscopeViewState
import java.lang.ref.WeakReference

class HoroscopeEpoxyController(
  private val wDelegate: WeakReference<ReadingListViewDelegate>,
  private val wReadingBookmarkButtonDelegate: WeakReference<ReadingBookmarkButtonDelegate>
) : FilteringDuplicatesTyped2EpoxyController<HoroscopeViewState, Int>() {

  override fun buildModels(viewState: HoroscopeViewState, forTypeId: Int) {
    // If either host delegate has been cleared, or the view state has no DTO, no models are built.
    val delegate = WeakReferenceUtil.get(wDelegate) ?: return
    val readingBookmarkButtonDelegate = WeakReferenceUtil.get(wReadingBookmarkButtonDelegate) ?: return
    // lastOrNull makes the most recent change for an article id win; with no change, a default
    // state is built from the article itself.
    val getBookmarkViewState = { pressListItemDTO: PressListItemDTO ->
      viewState.bookmarkViewStateChanges.lastOrNull { pressListItemDTO.id == it.pressDTO.id }
        ?.let { it.bookmarkViewState }
        ?: BookmarkViewState(pressListItemDTO)
    }
    val dto = viewState.dto ?: return
    // Type id 0 takes today's content and notice, 1 takes tomorrow's, and any other value builds
    // nothing.
    val (horoscopeDetailDTO, notice) = when (forTypeId) {
      0 -> {
        dto.todayContent to dto.todayNoticeMessage
      }
      1 -> {
        dto.tomorrowContent to dto.tomorrowNoticeMessage
      }
      else -> return
    }
    // Content and its articles are optional; the notice below is added independently, so a day may
    // show only the notice.
    if (horoscopeDetailDTO != null) {
      // 内容
      HoroscopeDetailBindingModel()
        .setDto(horoscopeDetailDTO.horoscope)
        .id(modelCountBuiltSoFar.toLong())
        .addTo(this)

      // 記事
      if (horoscopeDetailDTO.presses.isNotEmpty()) {
        addPressModels(horoscopeDetailDTO, delegate, readingBookmarkButtonDelegate, getBookmarkViewState)
      }
    }

    // 注釈
    if (notice.isNotBlank()) {
      HoroscopeNoHitsBindingModel()
        .setMessage(notice)
        .id(modelCountBuiltSoFar.toLong())
        .addTo(this)
    }
  }

  /**
   * Called right after the detail model, so the caption and article rows follow it in order.
   */
  private fun addPressModels(horoscopeDetailDTO: HoroscopeDetailDTO.Content, delegate: ReadingListViewDelegate, readingBookmarkButtonDelegate: ReadingBookmarkButtonDelegate, getBookmarkViewState: (PressListItemDTO) -> BookmarkViewState) {
    // 記事一覧の見出し
    CaptionListElementBindingModel()
      .setTitle(horoscopeDetailDTO.pressesTitle)
      .id(modelCountBuiltSoFar.toLong())
      .addTo(this)

    horoscopeDetailDTO.presses.forEach {
      // Each article is wrapped as a small common-contents element and gets its own bookmark state
      // with the count text hidden.
      val pressState = ReadingListElementViewState.ContentState.PressState(it)
      val elementViewState = ReadingListElementViewState.ContentsCommon.Small(pressState)
      val bookmarkState = getBookmarkViewState(it)
        .copy(isShownBookmarksCountText = false)
      // The first row gets top padding and the last bottom padding; a single article gets both.
      ContentsCommonSmallListElementModel()
        .elementViewState(elementViewState)
        .pressDelegate { delegate.onReadingClick(elementViewState, bookmarkState) }
        .bookmarkViewState(bookmarkState)
        .readingBookmarkButtonDelegate(readingBookmarkButtonDelegate)
        .paddingBottomDp(if (it == horoscopeDetailDTO.presses.last()) 7.5f else 0f)
        .paddingTopDp(if (it == horoscopeDetailDTO.presses.first()) 7.5f else 0f)
        .id(modelCountBuiltSoFar.toLong())
        .addTo(this)

    }
  }

}
