/*
 * Builds the rows of an infinite-scrolling Epoxy list of bookmarked CalteFen pockets. Every loaded
 * page DTO is flattened into its pockets, and each pocket becomes one list-element model. An add
 * model is appended after the final page. The view delegate is held weakly and handed to every
 * model.
 */
package jp.miratia.kinarinoapp.view.bookmarks.caltefen.epoxy

import app.common2.WeakReferenceUtil
import app.bookmark.epoxy.BookmarkCalteFenAddModel
import app.bookmark.epoxy.BookmarkCalteFenListElementModel
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.pocket.CalteFenDTO
import jp.miratia.kinarinoapp.view.bookmarks.caltefen.CalteFenView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController

class BookmarkCalteFenEpoxyController(
    private val wBookmarkCalteFenViewDelegate: WeakReference<CalteFenView>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>
) : InfiniteScrollingEpoxyController<Any?, Any?>(wBottomLoadingViewDelegate) {

    override fun buildContentModels(elements: List<Any?>, changes: List<Any?>) {
        // When the weak reference yields no view, the build ends without adding any content model.
        val bookmarkCalteFenViewDelegate =
            WeakReferenceUtil.get(wBookmarkCalteFenViewDelegate) as CalteFenView?
                ?: return

        val pocketListDTOs = (elements as List<CalteFenDTO>).flatMap {
            it.pockets
        }

        // With no pockets on any page, nothing is added, not even the add model; this also ensures
        // elements is non-empty for the last() call below.
        if (pocketListDTOs.isEmpty()) {
            return
        }

        pocketListDTOs.forEach { pocket ->
            BookmarkCalteFenListElementModel()
                .setItem(pocket)
                .setDelegate(bookmarkCalteFenViewDelegate)
                .setIds(pocket.id)
                .addTo(this)
        }

        // 最終ページであれば最後に Add Model を追加
        val calteFenDTO = elements.last() as CalteFenDTO
        if (!calteFenDTO.isLastPage) {
            return
        }
        // Its id is the number of models built so far in this build, e.g. 3 after three pockets
        // when no other model was added earlier.
        BookmarkCalteFenAddModel()
            .delegate(bookmarkCalteFenViewDelegate)
            .setIds(modelCountBuiltSoFar)
            .addTo(this)
    }
}
