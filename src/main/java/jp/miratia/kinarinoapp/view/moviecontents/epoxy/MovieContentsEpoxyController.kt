/*
 * Renders a flat list of movie contents as full-span Epoxy rows, one per entry of each DTO's
 * movieContents list. Each row's bookmark state comes from the BookmarkEvent entries in changes,
 * and clicking the row sends that state to the list view's updateBookmark. Both delegates are held
 * weakly, and no rows are built once either has been collected.
 */
package jp.miratia.kinarinoapp.view.moviecontents.epoxy

import reading.ReadingBookmarkButtonDelegate
import app.ui.item.FullSpanModel
import app.common2.WeakReferenceUtil
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.moviecontent.MovieContentsDTO
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findMovieContentState
import jp.miratia.kinarinoapp.view.moviecontents.MovieContentListView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import java.lang.ref.WeakReference

class MovieContentsEpoxyController(
    private val wDelegate: WeakReference<MovieContentListView>,
    private val wReadingBookmarkButtonDelegate: WeakReference<ReadingBookmarkButtonDelegate>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
) : InfiniteScrollingEpoxyController<Any?, Any?>(wBottomLoadingViewDelegate) {

    override fun buildContentModels(elements: List<Any?>, changes: List<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val movieContents = elements as List<MovieContentsDTO>
        // If either referent is gone, this pass returns before any model is added, so the rows
        // come out empty until the next build.
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        val bookmarkButtonDelegate = WeakReferenceUtil.get(wReadingBookmarkButtonDelegate) ?: return

        movieContents
            .flatMap { it.movieContents }
            .forEach { movieContent ->
                val state = changes.filterIsInstance<BookmarkEvent>().findMovieContentState(movieContent)
                FullSpanModel()
                    .movieContent(movieContent)
                    .viewState(
                        ReadingListElementViewState.Normal(
                            ReadingListElementViewState.ContentState.MovieContentState(movieContent)
                        )
                    )
                    .bookmarkViewState(state)
                    .bookmarkButtonDelegate(bookmarkButtonDelegate)
                    .onClick { delegate.updateBookmark(movieContent, state) }
                    .id(movieContent.id)
                    .addTo(this)
            }
    }
}
