/*
 * Builds the writer screen's list as a writer header followed by one small row per reading drawn
 * from every loaded writer page, on top of an infinite-scrolling controller. On each build it
 * flattens the readings of all pages and turns bookmark-change events into per-row bookmark state.
 * It then adds a row for each press, movie or magazine reading. Row taps and bookmark taps go to
 * delegates held through weak references; if either is gone, rows are skipped.
 */
package jp.miratia.kinarinoapp.view.writer.epoxy

import app.common2.WeakReferenceUtil
import app.ui.item.ContentsCommonSmallListElementModel
import reading.ReadingBookmarkButtonDelegate
import jp.miratia.component.core.util.loadingview.LoadingView.OnRetryListener
import jp.miratia.dto.readings.ReadingsDTO
import jp.miratia.dto.writer.WriterDTO
import jp.miratia.kinarinoapp.WriterHeaderBindingModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findMagazineState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findMovieContentState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findPressState
import jp.miratia.kinarinoapp.view.readings.ReadingsView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.view.writer.WriterFragment
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import jp.miratia.kinarinoapp.viewstate.writer.WriterHeaderViewState
import java.lang.ref.WeakReference

/**
 * The header state is fixed for the controller's lifetime, while both row delegates are held
 * weakly and read again for every row.
 */
class WriterEpoxyController(
    private val writerHeaderViewState: WriterHeaderViewState,
    private val wDelegate: WeakReference<ReadingsView>,
    private val wReadingBookmarkButtonDelegate: WeakReference<ReadingBookmarkButtonDelegate>,
    wBottomLoadingViewDelegate: WeakReference<OnRetryListener>
) : InfiniteScrollingEpoxyController<WriterDTO, Any?>(wBottomLoadingViewDelegate) {

    override fun buildContentModels(
        elements: List<WriterDTO>,
        changes: List<Any?>
    ) {

        // The header takes the number of models added so far as its id, so it is 0 when it is the
        // first model in the build.
        WriterHeaderBindingModel()
            .id(modelCountBuiltSoFar)
            .setWriterHeaderViewState(this.writerHeaderViewState)
            .addTo(this)

        // Only bookmark-change events are kept; any other change object is dropped, and the find
        // lookups below search this list for each reading's bookmark state.
        val events =
            changes.filterIsInstance<WriterFragment.WriterFragmentEvents.BookmarkChangeEvent>()
                .map {
                    it.change
                }

        // The readings of every loaded page are joined into one list, so first and last refer to
        // the whole list rather than to each page.
        val readingsList =
            elements.flatMap { writerDTO ->
                writerDTO.readings
            }

        readingsList.forEach { readingDTO ->

            val isFirst = readingDTO == readingsList.first()
            // Both checks use equality rather than position, so a reading equal to the first or
            // last one also gets that edge padding.
            val isLast  = readingDTO == readingsList.last()


            // An Undefined reading, or a kind this list does not show, adds no row, but the
            // first/last checks still count it, so if it sits at either end no row gets that edge
            // padding.
            when (readingDTO) {
                is ReadingsDTO.ReadingDTO.Press -> addReadingListElementBindingModel(
                    viewState = ReadingListElementViewState.ContentsCommon.Small(
                        ReadingListElementViewState.ContentState.PressState(
                            press = readingDTO.press,
                        ),
                        releasedDate = readingDTO.releasedDate,
                    ),
                    bookmarkViewState = events.findPressState(readingDTO.press),
                    isFirst = isFirst,
                    isLast = isLast,
                )
                is ReadingsDTO.ReadingDTO.MovieContent -> addReadingListElementBindingModel(
                    viewState = ReadingListElementViewState.ContentsCommon.Small(
                        ReadingListElementViewState.ContentState.MovieContentState(
                            movieContent = readingDTO.movieContent
                        )
                    ),
                    bookmarkViewState = events.findMovieContentState(readingDTO.movieContent),
                    isFirst = isFirst,
                    isLast = isLast,
                )
                is ReadingsDTO.ReadingDTO.Magazine -> addReadingListElementBindingModel(
                    viewState = ReadingListElementViewState.ContentsCommon.Small(
                        ReadingListElementViewState.ContentState.MagazineState(
                            magazine = readingDTO.magazine
                        )
                    ),
                    bookmarkViewState = events.findMagazineState(readingDTO.magazine),
                    isFirst = isFirst,
                    isLast = isLast,
                )
                else -> {
                    // 不明なDTOは何もしない
                }
            }
        }



    }

    /**
     * Adds one small row whose edge padding marks the ends of the list. For example, a list with a
     * single reading gets 7.5 dp at both top and bottom.
     */
    private fun addReadingListElementBindingModel(
        viewState: ReadingListElementViewState.ContentsCommon.Small,
        bookmarkViewState: BookmarkViewState,
        isFirst: Boolean,
        isLast: Boolean,
    ) {
        // If the readings view or the bookmark delegate has been released, the row is quietly left
        // out of this build.
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        val readingBookmarkButtonDelegate = WeakReferenceUtil.get(wReadingBookmarkButtonDelegate) ?: return
        ContentsCommonSmallListElementModel()
            .pressDelegate(
                {
                    // The tap passes on the view state and bookmark state captured when the row
                    // was built, not any newer state.
                    delegate.onReadingClick(
                        viewState,
                        bookmarkViewState,
                    )
                }
            )
            .readingBookmarkButtonDelegate(readingBookmarkButtonDelegate)
            .elementViewState(viewState)
            .bookmarkViewState(bookmarkViewState)
            .paddingTopDp(if(isFirst) 7.5f else 0f)
            .paddingBottomDp(if(isLast) 7.5f else 0f)
            .id(viewState.id)
            .addTo(this)
    }
}
