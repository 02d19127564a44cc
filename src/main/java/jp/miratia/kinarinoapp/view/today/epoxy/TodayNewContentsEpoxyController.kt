/*
 * Turns the mixed top-contents list of the Today screen into full-width reading-list rows.
 * buildModels receives the content list, pending bookmark events and the user's attributes. For
 * each press, magazine or YouTube entry it looks up the matching attribute by id, converts the
 * content to a list-item DTO and derives its bookmark state from the events. It then hands all of
 * that to addListElement. The callbacks object is held weakly, and the controller builds nothing
 * once it is gone.
 */
package jp.miratia.kinarinoapp.view.today.epoxy

import app.common2.WeakReferenceUtil
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTyped3EpoxyController
import jp.miratia.dto.core.UserAttributesDTO
import jp.miratia.dto.today.TodayDTO
import jp.miratia.kinarinoapp.TodayNewContentsListElementBindingModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findMagazineState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findPressState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findYoutubeContentState
import jp.miratia.kinarinoapp.view.today.TodayCallbacks
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

internal class TodayNewContentsEpoxyController(
    private val wDelegate: WeakReference<TodayCallbacks>
) : FilteringDuplicatesTyped3EpoxyController<List<TodayDTO.Object.TopContentsDTO.Content>, List<BookmarkEvent>, UserAttributesDTO>() {

    override fun buildModels(
        elements: List<TodayDTO.Object.TopContentsDTO.Content>,
        bookmarkChanges: List<BookmarkEvent>,
        userAttributesDTO: UserAttributesDTO
    ) {
        // If the callbacks object has been cleared, returning here adds no models, so the list
        // renders empty.
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        // Undefined entries add no model but still use up an index, so with [Press, Undefined,
        // Magazine] the magazine row is built with index 2.
        elements.forEachIndexed { i, element ->
            when (element) {
                is TodayDTO.Object.TopContentsDTO.Content.Press -> {
                    // find yields null when the user has no attribute for this press, and
                    // toListItemDTO is given that null as is.
                    val attribute = userAttributesDTO.presses.find { it.id == element.content.id }
                    val dto = element.content.toListItemDTO(attribute)
                    addListElement(
                        i,
                        delegate,
                        ReadingListElementViewState.Normal(
                            ReadingListElementViewState.ContentState.PressState(dto)
                        ),
                        bookmarkChanges.findPressState(dto)
                    )
                }
                is TodayDTO.Object.TopContentsDTO.Content.Magazine -> {
                    val attribute =
                        userAttributesDTO.magazines.find { it.id == element.content.id }
                    val dto = element.content.toListItemDTO(attribute)
                    addListElement(
                        i,
                        delegate,
                        ReadingListElementViewState.Normal(
                            ReadingListElementViewState.ContentState.MagazineState(
                                dto
                            )
                        ),
                        bookmarkChanges.findMagazineState(dto)
                    )
                }
                is TodayDTO.Object.TopContentsDTO.Content.Youtube -> {
                    val attribute =
                        userAttributesDTO.youtubeContents.find { it.id == element.content.id }
                    val dto = element.content.toListItemDTO(attribute)
                    addListElement(
                        i,
                        delegate,
                        ReadingListElementViewState.Normal(
                            ReadingListElementViewState.ContentState.YoutubeContentState(
                                dto
                            )
                        ),
                        bookmarkChanges.findYoutubeContentState(dto)
                    )
                }
                is TodayDTO.Object.TopContentsDTO.Content.Undefined -> Unit
            }
        }
    }

    /**
     * Adds one row that spans the whole grid width, because the span callback returns the total
     * span count it is given. The id joins the position and the view state's id: index 3 gives
     * TodayNewContentsListElementBindingModel_3_ followed by that id. So the same content at two
     * positions still yields two ids, while a shift in position changes the id.
     */
    private fun addListElement(
        index: Int,
        delegate: TodayCallbacks,
        viewState: ReadingListElementViewState.Normal,
        bookmarkViewState: BookmarkViewState
    ) {
        TodayNewContentsListElementBindingModel()
            .setViewState(viewState)
            .setBookmarkViewState(bookmarkViewState)
            .setDelegate(delegate)
            .id("TodayNewContentsListElementBindingModel_${index}_${viewState.id}")
            .spanSizeOverride { width, _, _ -> width }
            .addTo(this)
    }
}
