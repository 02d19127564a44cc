/*
 * Builds the list for one serialization: a header, one large row per press entry across all loaded
 * pages, then a coloured spacer. The infinite-scrolling base passes in the loaded pages as
 * elements and the pending events as changes, and every element is cast to
 * SerializationInfiniteScrollingDTO. Advertising attributes for a press are looked up across every
 * page, and bookmark state comes from the BookmarkEvent items in changes. The view is held weakly,
 * and once it is gone nothing is built.
 */
package jp.miratia.kinarinoapp.view.contents.serialization.epoxy

import app.ui.item.ContentsCommonLargeListElementModel
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.serialization.SerializationDTO
import jp.miratia.dto.serialization.SerializationInfiniteScrollingDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SerializationHeaderBindingModel_
import jp.miratia.kinarinoapp.extension.addSpaceWithBackgroundModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findPressState
import jp.miratia.kinarinoapp.view.contents.serialization.SerializationContentsView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import util.safeGet
import java.lang.ref.WeakReference

class SerializationEpoxyController(
    private val wDelegate: WeakReference<SerializationContentsView>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
    private val serializationDTO: SerializationDTO?,
) : InfiniteScrollingEpoxyController<Any, Any>(wBottomLoadingViewDelegate) {

    /* overrides */

    override fun buildContentModels(elements: List<Any>, changes: List<Any>) {
        // Returning here adds no models at all, not even the header or the spacer.
        val delegate = wDelegate.safeGet() ?: return

        // 先頭要素の連載、なければ初期値の連載
        val dto = elements.firstOrNull() as SerializationInfiniteScrollingDTO?
        val childSerialization = dto?.detail?.content ?: serializationDTO ?: return

        // The id is the number of models already added, so it only stays stable while the same
        // models come before the header.
        SerializationHeaderBindingModel_()
            .setSerialization(childSerialization)
            .id(modelCountBuiltSoFar)
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)

        // Contents of all pages are flattened in page order; only Press entries produce rows and
        // the other kinds add nothing.
        elements.flatMap { (it as SerializationInfiniteScrollingDTO).contents }.run {
            this.forEach {
                when (it) {
                    is SerializationInfiniteScrollingDTO.Content.Magazine,
                    is SerializationInfiniteScrollingDTO.Content.YoutubeContent,
                    is SerializationInfiniteScrollingDTO.Content.Undefined,
                    -> Unit
                    is SerializationInfiniteScrollingDTO.Content.Press -> {
                        // Takes the first press with a matching id from the user attributes of any
                        // page, not only the press's own page, and gives null when there is none.
                        val advertisingAttr = elements.flatMap { e -> (e as SerializationInfiniteScrollingDTO).userAttributes.presses }.firstOrNull { e -> e.id == it.content.id }

                        val pressDTO = it.content.toListItemDTO(advertisingAttr)

                        // Bookmark state comes from the BookmarkEvent items among the changes and
                        // is forced visible whatever it was.
                        addListElement(
                            delegate,
                            ReadingListElementViewState.ContentsCommon.Large(
                                ReadingListElementViewState.ContentState.PressState(pressDTO),
                                it.releasedDate,
                                hidePressListPrIcons = childSerialization.hidePressListPrIcons,
                            ),
                            bookmarkViewState = changes.filterIsInstance<BookmarkEvent>().findPressState(pressDTO)
                                .copy(isVisible = true)
                        )
                    }
                }
            }
        }

        // With nothing added before the header and three press rows, the header gets id 0 and this
        // 40f spacer gets id 4.
        addSpaceWithBackgroundModel(40f, R.color.serialization_list_bg, modelCountBuiltSoFar)
    }

    /**
     * The id is built from the row's content id so a row keeps its identity across rebuilds. Two
     * presses sharing an id would get the same id.
     */
    private fun addListElement(
        delegate: SerializationContentsView,
        elementViewState: ReadingListElementViewState.ContentsCommon.Large,
        bookmarkViewState: BookmarkViewState,
    ) = ContentsCommonLargeListElementModel()
        .elementViewState(elementViewState)
        .bookmarkViewState(bookmarkViewState)
        .readingListViewDelegate(delegate)
        .readingBookmarkButtonDelegate(delegate)
        .id("SerializationPressListElementBindingModel_\$${elementViewState.id}")
        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        .addTo(this)
}
