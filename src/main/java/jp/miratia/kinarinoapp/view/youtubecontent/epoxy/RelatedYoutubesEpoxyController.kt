/*
 * Builds one full-width row per related video for a horizontal list, pairing each video with its
 * newest bookmark state. It needs the owning view through a weak reference, and it skips building
 * when that view is gone. Each row is sized from the display width handed in at construction.
 */
package jp.miratia.kinarinoapp.view.youtubecontent.epoxy

import app.common2.WeakReferenceUtil
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTyped2EpoxyController
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.YoutubeContentMediumListElementBindingModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentView
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import java.lang.ref.WeakReference

class RelatedYoutubesEpoxyController(
  private val wDelegate: WeakReference<YoutubeContentView>,
  private val displayWidthDp: Float
) : FilteringDuplicatesTyped2EpoxyController<List<YoutubeContentListItemDTO>, List<BookmarkEvent.YoutubeContentEvent>>() {

  /**
   * Each row's bookmark state comes from the last change whose id matches the video. If no change
   * matches, a fresh state is made from the video itself.
   */
  override fun buildModels(elements: List<YoutubeContentListItemDTO>, changes: List<BookmarkEvent.YoutubeContentEvent>) {
    val delegate = WeakReferenceUtil.get(wDelegate) ?: return
    elements.forEachIndexed { index, dto ->
      val latestBookmarkViewState = changes.findLast { it.youtubeContentDTO.id == dto.id }?.bookmarkViewState
          ?: BookmarkViewState(dto)
      // The row width is 71.2% of the display, so a 360dp display gives 256.32dp per row. The id
      // joins the video id and title, so a changed title yields a new model id.
      YoutubeContentMediumListElementBindingModel()
          .setDto(dto)
          .setBookmarkViewState(latestBookmarkViewState)
          .setDelegate(delegate)
          .setIsFirst(index == 0)
          .setWidthDp(displayWidthDp * 0.712f)
          .id("related-youtubes-${dto.id}-${dto.title}")
          .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
          .addTo(this)
    }
  }
}
