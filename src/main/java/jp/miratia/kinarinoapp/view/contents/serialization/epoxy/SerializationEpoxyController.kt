package jp.miratia.kinarinoapp.view.contents.serialization.epoxy

import bindingmodel.SerializationPressListElementBindingModel_
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.serialization.SerializationDTO
import jp.miratia.dto.serialization.SerializationInfiniteScrollingDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SerializationHeaderBindingModel_
import jp.miratia.kinarinoapp.extension.addSpaceWithBackgroundModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findPressState
import jp.miratia.kinarinoapp.view.contents.serialization.SerializationContentsView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import util.resolve
import java.lang.ref.WeakReference

class SerializationEpoxyController(
    private val wDelegate: WeakReference<SerializationContentsView>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
    private val serializationDTO: SerializationDTO?,
) : InfiniteScrollingEpoxyController<Any, Any>(wBottomLoadingViewDelegate) {

    /* overrides */

    override fun buildContentModels(elements: List<Any>, changes: List<Any>) {
        // Without a live view nothing is built, since each press row takes the view as its
        // delegate.
        val delegate = wDelegate.resolve() ?: return

        // 先頭要素の連載、なければ初期値の連載
        val dto = elements.firstOrNull() as SerializationInfiniteScrollingDTO?
        val childSerialization = dto?.detail?.content ?: serializationDTO ?: return

        // The header's ids come from the model count so far, and its span override makes it fill
        // the whole row.
        SerializationHeaderBindingModel_()
            .setSerialization(childSerialization)
            .setIds(modelCountBuiltSoFar)
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)

        // Every loaded page is cast to SerializationInfiniteScrollingDTO, and their contents are
        // joined in page order. Any other element type throws.
        elements.flatMap { (it as SerializationInfiniteScrollingDTO).contents }.run {
            this.forEach {
                // Only presses produce rows. The other content kinds are skipped.
                when (it) {
                    is SerializationInfiniteScrollingDTO.Content.Magazine,
                    is SerializationInfiniteScrollingDTO.Content.YoutubeContent,
                    is SerializationInfiniteScrollingDTO.Content.Undefined,
                    -> Unit
                    is SerializationInfiniteScrollingDTO.Content.Press -> {
                        // Advertising attributes are looked up across all loaded pages, not only
                        // the press's own page. The first id match wins, and it is null when none
                        // matches.
                        val advertisingAttr = elements.flatMap { e -> (e as SerializationInfiniteScrollingDTO).userAttributes.presses }.firstOrNull { e -> e.id == it.content.id }

                        val pressDTO = it.content.toListItemDTO(advertisingAttr)

                        addListElement(
                            delegate,
                            ReadingListElementViewState.ContentsCommon.Large(
                                ReadingListElementViewState.ContentState.PressState(pressDTO),
                                it.releasedDate,
                                hasPRIcon = childSerialization.hidePressListPrIcons,
                                shouldShowCatchLine = true,
                            ),
                            bookmarkViewState = changes.findPressState(pressDTO)
                                .copy(shouldShowBookmarkButton = true)
                        )
                    }
                }
            }
        }

        // This trailing 40f spacer is added after every row and takes the final model count as its
        // id.
        addSpaceWithBackgroundModel(40f, R.color.serialization_list_bg, modelCountBuiltSoFar)
    }

    /**
     * The id is built from id2 so a row keeps its identity across rebuilds. Two presses sharing an
     * id2 would get the same id.
     */
    private fun addListElement(
        delegate: SerializationContentsView,
        elementViewState: ReadingListElementViewState.ContentsCommon.Large,
        bookmarkViewState: BookmarkViewState,
    ) = SerializationPressListElementBindingModel_() // NOTE: BindingModelのfullname
        .setElementViewState(elementViewState)
        .setBookmarkViewState(bookmarkViewState)
        .setReadingListViewDelegate(delegate)
        .setReadingBookmarkButtonDelegate(delegate)
        .id("SerializationPressListElementBindingModel_\$${elementViewState.id2}")
        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        .addTo(this)
}
