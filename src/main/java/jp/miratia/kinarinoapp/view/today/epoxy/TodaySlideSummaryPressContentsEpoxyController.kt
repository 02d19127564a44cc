/*
 * Builds the summary-press slide. For each TopicPress it matches the user's press attribute by id,
 * converts the press to a list-item DTO and derives its bookmark state from pending events. It
 * then binds one element with the topic image, the catalyst and a width scaled from the display
 * width. Nothing is built once the weakly held callbacks are gone.
 */
package jp.miratia.kinarinoapp.view.today.epoxy

import app.common2.WeakReferenceUtil
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTyped3EpoxyController
import jp.miratia.dto.core.UserAttributesDTO
import jp.miratia.dto.today.TodayDTO
import jp.miratia.kinarinoapp.TodaySlideSummaryPressElementBindingModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findPressState
import jp.miratia.kinarinoapp.view.today.TodayCallbacks

internal class TodaySlideSummaryPressContentsEpoxyController(
    private val wDelegate: WeakReference<TodayCallbacks>,
    private val displayWidthDp: Float
) : FilteringDuplicatesTyped3EpoxyController<List<TodayDTO.Object.SummaryPressesDTO.TopicPress>, List<BookmarkEvent>, UserAttributesDTO>() {

    override fun buildModels(
        elements: List<TodayDTO.Object.SummaryPressesDTO.TopicPress>,
        bookmarkChanges: List<BookmarkEvent>,
        userAttributesDTO: UserAttributesDTO
    ) {
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        // Each element gets 70.6% of the display width: for a 360dp display that is 360 × 0.706 =
        // 254.16dp.
        val elementContainerWidthDp = (displayWidthDp * 0.706f)
        elements.forEachIndexed { index, topicPress ->
            val attribute = userAttributesDTO.presses.find { it.id == topicPress.press.id }
            val dto = topicPress.press.toListItemDTO(attribute)
            val bookmarkViewState = bookmarkChanges.findPressState(dto)

            // Ids are based on position, so slot 0 keeps the id slide-summary-press-contents-0
            // whatever press it shows.
            TodaySlideSummaryPressElementBindingModel()
                .id("slide-summary-press-contents-$index")
                .dto(dto)
                .delegate(delegate)
                .image(topicPress.image)
                .widthDp(elementContainerWidthDp)
                .isFirst(index == 0)
                .bookmarkViewState(bookmarkViewState)
                .catalyst(topicPress.catalyst)
                .spanSizeOverride { width, _, _ -> width }
                .addTo(this)
        }
    }
}
