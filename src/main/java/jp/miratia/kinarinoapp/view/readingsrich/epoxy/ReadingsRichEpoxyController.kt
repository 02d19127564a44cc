/*
 * Turns pages of rich reading DTOs into Epoxy models for an infinitely scrolling list.
 * buildContentModels flattens every page's objects into one list. For each object it picks a model
 * by content kind and row type. Press and movie content can become Large, Medium or Small binding
 * models, magazines only Large, and item-search content only Small, built as a lifecycle-bound
 * model. Ad slots are handed to ObreLixHelper. The changes list carries user actions: Bookmark
 * actions supply each element's bookmark state, and ObreLixLoad actions supply the ad ids.
 */
package jp.miratia.kinarinoapp.view.readingsrich.epoxy

import ads.infeed.ObreLixLoader
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.common2.WeakReferenceUtil
import app.obrelix.ObreLixHelper
import app.ui.readings.ReadingActionHandler
import app.ui.readings.ReadingsRichSmallStore
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.readings.ReadingsRichDTO
import jp.miratia.kinarinoapp.ReadingsRichSmallElementModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findMagazineState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findMovieContentState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findPressState
import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichFragment
import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.readinglist.models.LifecycleBindingCallback
import app.readinglist.models.ReadingsRichLargeElementBindingModel_
import app.readinglist.models.ReadingsRichMediumElementBindingModel_
import app.readinglist.models.ReadingsRichSmallElementBindingModel_

/**
 * The retry listener goes only to the superclass. The ObreLix parameters, unit id and loader are
 * passed unchanged to every ad slot, and actionCreator is used only by item-search Small rows.
 */
class ReadingsRichEpoxyController(
    private val wContext: WeakReference<Context>,
    private val wDelegate: WeakReference<ReadingsRichView>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
    private val obreLixParameters: Map<String, Any>,
    private val obreLixUnitId: String,
    private val obreLixViewStore: ObreLixLoader,
    private val actionCreator: ReadingActionHandler,
    lifecycleOwner: LifecycleOwner,
) : InfiniteScrollingEpoxyController<ReadingsRichDTO, Any?>(wBottomLoadingViewDelegate) {

    /**
     * Held weakly like the context and delegate, but createSmallElement reads it with get()
     * without a check, so an owner that has been collected reaches LifecycleBindingCallback as
     * null.
     */
    private val lifecycleOwner = WeakReference(lifecycleOwner)

    /**
     * Runs on every rebuild with all pages loaded so far and all recorded changes, so each call
     * rebuilds the whole list rather than appending to it.
     */
    override fun buildContentModels(
        elements: List<ReadingsRichDTO>,
        changes: List<Any?>
    ) {
        // If either the view delegate or the context has been collected, the build returns before
        // adding any model and the list shows only what the superclass adds.
        val delegate = WeakReferenceUtil.getOrNull(wDelegate) ?: return
        val context = WeakReferenceUtil.getOrNull(wContext) ?: return
        // Only Bookmark actions are kept here, and other change types are dropped; the find*State
        // helpers below look up each element's current bookmark state in this list.
        val bookmarkedElements = changes.filterIsInstance(
            ReadingsRichFragment.Action.Bookmark::class.java
        ).map { it.element }
        // Ids of ads already reported by ObreLixLoad actions, passed to every ad slot so the
        // helper can match them by randomId.
        val obreLixElements = changes.filterIsInstance(
            ReadingsRichFragment.Action.ObreLixLoad::class.java
        ).map { it.id }
        // Pages are concatenated in order, so the index below counts across pages. With two pages
        // of 3 objects each, indices run 0 to 5, and the first object of page two gets index 3.
        val dtoObjects = arrayListOf<ReadingsRichDTO.Object>().apply {
            for (element in elements) {
                addAll(element.objects)
            }
        }
        // The index becomes part of every model key. An element that appears twice at different
        // positions still gets two distinct keys.
        for ((index, dto) in dtoObjects.toList().withIndex()) {
            when (val content = dto.content) {
                is ReadingsRichDTO.Object.Content.Press -> {
                    val pressDTO = content.dto
                    val bookmarked = findPressState(bookmarkedElements, pressDTO)
                    when (dto.rowType) {
                        // Only Large rows give the bookmark button its background colour. Medium and
                        // Small rows keep the state found for the element.
                        ReadingsRichDTO.Object.RowType.Large -> addLargeElement(
                            index,
                            delegate,
                            ReadingListElementViewState.Rich.Large(
                                ReadingListElementViewState.ContentState.PressState(pressDTO),
                                null,
                                dto.catalyst
                            ),
                            bookmarked.copy(hasBackgroundColor = true)
                        )
                        // Medium rows are given an empty map of child elements and use the
                        // full-row span like Large rows.
                        ReadingsRichDTO.Object.RowType.Medium -> addMediumElement(
                            index,
                            delegate,
                            ReadingListElementViewState.Rich.Medium(
                                ReadingListElementViewState.ContentState.PressState(pressDTO),
                                emptyMap(), // 子要素ナシ
                                dto.catalyst
                            ),
                            bookmarked
                        )
                        // Small rows get no span override, so their width follows the layout
                        // manager's default span for the model.
                        ReadingsRichDTO.Object.RowType.Small -> addSmallElement(
                            index,
                            delegate,
                            ReadingListElementViewState.Rich.Small(
                                ReadingListElementViewState.ContentState.PressState(pressDTO),
                                null,
                                dto.catalyst
                            ),
                            bookmarked
                        )
                        else -> {}
                    }
                }
                is ReadingsRichDTO.Object.Content.MovieContent -> {
                    val movieContentDTO = content.dto
                    val bookmarked =
                        findMovieContentState(bookmarkedElements, movieContentDTO)
                    when (dto.rowType) {
                        ReadingsRichDTO.Object.RowType.Large -> addLargeElement(
                            index,
                            delegate,
                            ReadingListElementViewState.Rich.Large(
                                ReadingListElementViewState.ContentState.MovieContentState(
                                    movieContentDTO
                                ),
                                null,
                                dto.catalyst
                            ),
                            bookmarked.copy(hasBackgroundColor = true)
                        )
                        ReadingsRichDTO.Object.RowType.Medium -> addMediumElement(
                            index,
                            delegate,
                            ReadingListElementViewState.Rich.Medium(
                                ReadingListElementViewState.ContentState.MovieContentState(
                                    movieContentDTO
                                ),
                                emptyMap(), // 子要素ナシ
                                dto.catalyst
                            ),
                            bookmarked
                        )
                        ReadingsRichDTO.Object.RowType.Small -> addSmallElement(
                            index,
                            delegate,
                            ReadingListElementViewState.Rich.Small(
                                ReadingListElementViewState.ContentState.MovieContentState(
                                    movieContentDTO
                                ),
                                null,
                                dto.catalyst
                            ),
                            bookmarked
                        )
                        else -> {}
                    }
                }
                is ReadingsRichDTO.Object.Content.Magazine -> {
                    // Magazines are rendered only in Large rows; a magazine in any other row type
                    // produces no model.
                    val magazineDTO = content.dto
                    val bookmarked =
                        findMagazineState(bookmarkedElements, magazineDTO)
                    when (dto.rowType) {
                        ReadingsRichDTO.Object.RowType.Large -> addLargeElement(
                            index,
                            delegate,
                            ReadingListElementViewState.Rich.Large(
                                ReadingListElementViewState.ContentState.MagazineState(magazineDTO),
                                null,
                                dto.catalyst
                            ),
                            bookmarked.copy(hasBackgroundColor = true)
                        )
                        else -> {}
                    }
                }
                is ReadingsRichDTO.Object.Content.ItemSearchContent -> {
                    when (dto.rowType) {
                        ReadingsRichDTO.Object.RowType.Small -> {
                            // create may return null, and in that case the row is skipped without
                            // a placeholder.
                            ReadingsRichSmallStore.create(
                                content.dto.title,
                                content.dto,
                                dto.catalyst
                            )?.let {
                                // Unlike the other rows, this model is built without the view
                                // delegate and is keyed through id(), not setLayoutKey.
                                createSmallElement(index, it).addTo(this)
                            }
                        }
                        else -> {}
                    }
                }
                is ReadingsRichDTO.Object.Content.ObreLix -> {
                    // The ad is keyed by randomId. obreLixElements carries the ids reported by
                    // ObreLixLoad actions.
                    ObreLixHelper.addObreLix(
                        context,
                        this@ReadingsRichEpoxyController,
                        content.dto.randomId,
                        obreLixParameters,
                        obreLixUnitId,
                        obreLixViewStore,
                        obreLixElements
                    )
                }
                is ReadingsRichDTO.Object.Content.Undefined -> {}
            }
        }
    }

    /**
     * For index 4 and a view state id X, the key is ReadingsRichLargeElementBindingModel_4_X. The
     * span override returns the total span count, so the row covers every column whatever the grid
     * size.
     */
    private fun addLargeElement(
        index: Int,
        delegate: ReadingsRichView,
        viewState: ReadingListElementViewState.Rich.Large,
        bookmarkViewState: BookmarkViewState
    ) {
        ReadingsRichLargeElementBindingModel_()
            .viewState(viewState)
            .bookmarkViewState(bookmarkViewState)
            .delegate(delegate)
            .setLayoutKey("ReadingsRichLargeElementBindingModel_${index}_${viewState.id}")
            // spans the full row
            .setSpanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)
    }

    /**
     * Same key scheme and full-row span as addLargeElement, with the Medium model's prefix.
     */
    private fun addMediumElement(
        index: Int,
        delegate: ReadingsRichView,
        viewState: ReadingListElementViewState.Rich.Medium,
        bookmarkViewState: BookmarkViewState
    ) {
        ReadingsRichMediumElementBindingModel_()
            .viewState(viewState)
            .bookmarkViewState(bookmarkViewState)
            .delegate(delegate)
            .setLayoutKey("ReadingsRichMediumElementBindingModel_${index}_${viewState.id}")
            // spans the full row
            .setSpanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)
    }

    /**
     * Same key scheme as the Large and Medium helpers, but with no span override.
     */
    private fun addSmallElement(
        index: Int,
        delegate: ReadingsRichView,
        viewState: ReadingListElementViewState.Rich.Small,
        bookmarkViewState: BookmarkViewState
    ) {
        ReadingsRichSmallElementBindingModel_()
            .viewState(viewState)
            .bookmarkViewState(bookmarkViewState)
            .delegate(delegate)
            .setLayoutKey("ReadingsRichSmallElementBindingModel_${index}_${viewState.id}")
            .addTo(this)
    }

    /**
     * Binds the store and actionCreator to a model tied to the weakly held lifecycle owner. The
     * key reuses the Small binding prefix with the store id, so an item-search row and a press
     * Small row at the same index differ only by id.
     */
    private fun createSmallElement(index: Int, store: ReadingsRichSmallStore): ReadingsRichSmallElementModel =
        LifecycleBindingCallback(lifecycleOwner.get())
            .store(store)
            .actionCreator(actionCreator)
            .id("ReadingsRichSmallElementBindingModel_${index}_${store.id}")

}
