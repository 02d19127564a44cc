/*
 * Turns mall item elements, bookmark events and user attributes into one item card per element,
 * with each card taking half of the grid's spans. Each element is matched by id to an entry in the
 * user's items and converted to a DTO. That DTO is copied with its 17th field set to an empty
 * string and its bookmark flag recomputed from the events, then wrapped in a view state that shows
 * the comment. Clicks and bookmark actions for every card go to the one OutfitListener.
 */
package jp.miratia.kinarinoapp.view.outfit.epoxy

import app.model.cart.ItemListElementViewState
import app.ui.item.EpoxyModelBuilder
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTyped3EpoxyController
import jp.miratia.dto.core.UserAttributesDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.item.MallItemElementsDTO
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.isItemBookmarked
import jp.miratia.kinarinoapp.view.outfit.OutfitListener

class GalroLioItemsEpoxyController(
    val delegate: OutfitListener
) : FilteringDuplicatesTyped3EpoxyController<List<MallItemElementsDTO>, List<BookmarkEvent>, UserAttributesDTO>() {

    override fun buildModels(
        elements: List<MallItemElementsDTO>,
        bookmarkChanges: List<BookmarkEvent>,
        userAttributesDTO: UserAttributesDTO
    ) {
        // firstOrNull takes the first user item with an equal id, so duplicates after it are
        // ignored; when no id matches, toListItemDTO gets null.
        elements.forEachIndexed { index, itemElement ->
            val dto: MallItemDTO = itemElement.toListItemDTO(userAttributesDTO.items.firstOrNull { it.id == itemElement.id })
            // the 17th field is cleared and the bookmark state is applied
            val viewState = ItemListElementViewState(
                dto.copy(
                    dto.component1(), dto.component2(), dto.component3(), dto.component4(),
                    dto.component5(), dto.component6(), dto.component7(), dto.component8(),
                    dto.component9(), dto.component10(), dto.component11(), dto.component12(),
                    dto.component13(), dto.component14(), dto.component15(), dto.component16(),
                    "",
                    isBookmarked = bookmarkChanges.isItemBookmarked(dto)
                ),
                shouldDisplayComment = true
            )
            // The span is halved with integer division, so 2 spans give 1 and 3 spans also give 1.
            // The index in the id keeps ids distinct when the same item id appears twice.
            EpoxyModelBuilder()
                .setViewState(viewState)
                .onClick {
                    // viewState.dto is the copied DTO, so the listener gets the recomputed
                    // bookmark flag and the emptied field, not the DTO built two lines above.
                    delegate.onMallItemClicked(viewState.dto)
                }
                .setBookmarkDelegate(delegate)
                .spanSizeOverride { totalSpanSize, position, itemCount -> totalSpanSize / 2 }
                .id("${itemElement.id}_$index")
                .setShowDivider(true)
                .addTo(this)
        }
    }
}
