/*
 * Turns loaded pages of readings into Epoxy rows for an infinite-scrolling list.
 * buildContentModels flattens every page's readings and groups them by section. It adds a heading
 * for each non-null section, then one large content row for each Press, MovieContent, Magazine or
 * YoutubeContent reading, and passes ObreLix entries to ObreLixHelper. Bookmark state for each row
 * is looked up in the Bookmark actions found in the changes list. The view, bookmark and context
 * delegates are held weakly, and a row or a whole build is quietly skipped when one of them is not
 * available.
 */
package jp.miratia.kinarinoapp.view.readings.epoxy

import ads.infeed.ObreLixLoader
import android.content.Context
import reading.ReadingBookmarkButtonDelegate
import app.obrelix.ObreLixHelper
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.readings.ReadingsDTO
import jp.miratia.dto.readings.ReadingsDTO.ReadingDTO
import jp.miratia.kinarinoapp.ReadingsSectionListElementBindingModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findMagazineState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findMovieContentState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findPressState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findYoutubeContentState
import jp.miratia.kinarinoapp.view.readings.ReadingsFragment
import jp.miratia.kinarinoapp.view.readings.ReadingsView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.ui.item.ContentsCommonLargeListElementModel
import app.common2.getOrNull
import java.lang.ref.WeakReference

/**
 * ReadingsEpoxyController
 */
class ReadingsEpoxyController(
    private val obreLixParameters: Map<String, Any>,
    private val obreLixUnitId: String,
    private val obreLixViewStore: ObreLixLoader,
    private val wDelegate: WeakReference<ReadingsView>,
    private val wReadingBookmarkButtonDelegate: WeakReference<ReadingBookmarkButtonDelegate>,
    private val wContext: WeakReference<Context>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
) : InfiniteScrollingEpoxyController<Any?, Any>(
    wBottomLoadingViewDelegate
) {

    /**
     * Contents追加モデル（共通化用）
     */
    private fun addReadingListElementBindingModel(
        index: Int,
        viewState: ReadingListElementViewState.ContentsCommon.Large,
        bookmarkViewState: BookmarkViewState,
    ) {

        // If either delegate lookup yields null, this row is dropped and no model is added, so a
        // missing delegate never raises an error.
        val delegate = wDelegate.getOrNull() ?: return

        // The index is the position inside the row's section group. The first row of every section
        // gets 7.5dp bottom padding, and id text is built like "42_0" for reading id 42 at index
        // 0.
        val readingBookmarkButtonDelegate = wReadingBookmarkButtonDelegate.getOrNull() ?: return

        // 追加
        ContentsCommonLargeListElementModel()
            .readingListViewDelegate(delegate)
            .readingBookmarkButtonDelegate(readingBookmarkButtonDelegate)
            .elementViewState(viewState)
            .bookmarkViewState(bookmarkViewState)
            .setBottomPaddingDp(if (index == 0) 7.5f else 0f)
            .setIdText("${viewState.id}_$index")
            .addTo(this)
    }

    /**
     * コンテンツセット
     */
    override fun buildContentModels(elements: List<Any?>, changes: List<Any>) {

        // Without a context nothing is built, not even the section headings.
        val context = wContext.getOrNull() ?: return

        // Only the readings carried by Bookmark actions are kept; the find*State helpers below
        // search this list for each content's bookmark state.
        val bookmarkActions = changes.filterIsInstance<ReadingsFragment.ReadingAction.Bookmark>().map { it.element }
        // These ids are passed unchanged to every addOrderObreLix call in this build.
        val adIdList = changes.filterIsInstance<ReadingsFragment.ReadingAction.ObreLixLoad>().map { it.id }
        // VisibleAction is matched by equality, and only its presence matters.
        val visibleAction = changes.contains(ReadingsFragment.ReadingAction.VisibleAction)

        // ReadingDTO 一覧
        val readingList: MutableList<ReadingDTO> = ArrayList()

        for (value in elements) {
            // Every element must be a non-null ReadingsDTO; any other value makes this cast throw.
            readingList.addAll((value as ReadingsDTO).readings)
        }

        // groupBy keeps keys in first-seen order and merges the same section across pages. For
        // example, pages [A1, B1] and [A2] give A: [A1, A2], then B: [B1].
        val readingListElementsMap = readingList.groupBy { it.section }

        // バインディング
        for ((key, value) in readingListElementsMap) {

            // Readings whose section is null form a single group that has no heading. A heading's
            // id is the number of models added before it, so a heading added after two models gets
            // id 2.
            if (key != null) {
                // セクション見出し
                ReadingsSectionListElementBindingModel()
                    .setSection(key)
                    .id(modelCountBuiltSoFar)
                    .addTo(this)
            }

            // The index restarts at 0 for each section.
            for ((index, element) in value.withIndex()) {

                // The four content cases share one pattern: the content is wrapped in its
                // ContentState, its catalyst is kept, and the bookmark state found for it is
                // copied with the bookmark count text switched on.
                when (element) {
                    is ReadingDTO.Press -> {

                        addReadingListElementBindingModel(
                            index,
                            ReadingListElementViewState.ContentsCommon.Large(
                                ReadingListElementViewState.ContentState.PressState(element.press),
                                catalyst = element.catalyst,
                            ),
                            bookmarkActions
                                .findPressState(element.press)
                                .copy(isShownBookmarksCountText = true)
                        )
                    }

                    is ReadingDTO.MovieContent -> {

                        addReadingListElementBindingModel(
                            index,
                            ReadingListElementViewState.ContentsCommon.Large(
                                content = ReadingListElementViewState.ContentState.MovieContentState(element.movieContent),
                                catalyst = element.catalyst,
                            ),
                            bookmarkActions
                                .findMovieContentState(element.movieContent)
                                .copy(isShownBookmarksCountText = true)
                        )
                    }

                    is ReadingDTO.Magazine -> {

                        addReadingListElementBindingModel(
                            index,
                            ReadingListElementViewState.ContentsCommon.Large(
                                ReadingListElementViewState.ContentState.MagazineState(element.magazine),
                                catalyst = element.catalyst,
                            ),
                            bookmarkActions
                                .findMagazineState(element.magazine)
                                .copy(isShownBookmarksCountText = true)
                        )
                    }

                    is ReadingDTO.YoutubeContent -> {

                        addReadingListElementBindingModel(
                            index,
                            ReadingListElementViewState.ContentsCommon.Large(
                                ReadingListElementViewState.ContentState.YoutubeContentState(element.youtubeContent),
                                catalyst = element.catalyst,
                            ),
                            bookmarkActions
                                .findYoutubeContentState(element.youtubeContent)
                                .copy(isShownBookmarksCountText = true)
                        )
                    }

                    is ReadingDTO.ObreLix -> {
                        // ObreLix entries add nothing unless the changes include VisibleAction.
                        if (visibleAction) {
                            ObreLixHelper.addOrderObreLix(
                                context,
                                this,
                                element.obreLix.randomId,
                                obreLixParameters,
                                obreLixUnitId,
                                obreLixViewStore,
                                adIdList
                            )
                        }
                    }

                    // Item search readings add no row to this list.
                    is ReadingDTO.ItemSearchContent -> {}

                    is ReadingDTO.Undefined -> {
                        // 何もしない
                    }
                }
            }
        }
    }
}
