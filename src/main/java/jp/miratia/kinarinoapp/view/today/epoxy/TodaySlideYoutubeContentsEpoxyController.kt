/*
 * Builds the YouTube-content slide. Each YoutubeContentElementsDTO is matched to the user's
 * attribute by id, converted to a list-item DTO and given a bookmark state derived from pending
 * events. It is then bound to one element whose width is scaled from the display width. The weakly
 * held callbacks must still exist, or no models are added.
 */
package jp.miratia.kinarinoapp.view.today.epoxy

import app.common2.WeakReferenceUtil
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTyped3EpoxyController
import jp.miratia.dto.core.UserAttributesDTO
import jp.miratia.dto.youtubecontent.YoutubeContentElementsDTO
import jp.miratia.kinarinoapp.TodaySlideYoutubeContentsListElementModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findYoutubeContentState
import jp.miratia.kinarinoapp.view.today.TodayCallbacks

internal class TodaySlideYoutubeContentsEpoxyController(
    private val wDelegate: WeakReference<TodayCallbacks>,
    private val displayWidthDp: Float
) : FilteringDuplicatesTyped3EpoxyController<List<YoutubeContentElementsDTO>, List<BookmarkEvent>, UserAttributesDTO>() {
    override fun buildModels(
        elements: List<YoutubeContentElementsDTO>,
        bookmarkChanges: List<BookmarkEvent>,
        userAttributesDTO: UserAttributesDTO
    ) {
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        // This is slightly wider than the summary-press slide: a 360dp display gives 360 × 0.712 =
        // 256.32dp per element.
        val elementContainerWidthDp = (displayWidthDp * 0.712f)

        elements.forEachIndexed { i, youtubeContent ->
            val attribute = userAttributesDTO.youtubeContents.find { it.id == youtubeContent.id }
            val dto = youtubeContent.toListItemDTO(attribute)
            val bookmarkViewState = bookmarkChanges.findYoutubeContentState(dto)

            // Only the first element is flagged, and ids follow position, so the third element
            // gets slide-youtube-contents-2.
            TodaySlideYoutubeContentsListElementModel()
                .setDto(dto)
                .setBookmarkViewState(bookmarkViewState)
                .setDelegate(delegate)
                .setIsFirst(i == 0)
                .setWidthDp(elementContainerWidthDp)
                .id("slide-youtube-contents-$i")
                .spanSizeOverride { width, _, _ -> width }
                .addTo(this)
        }
    }
}
