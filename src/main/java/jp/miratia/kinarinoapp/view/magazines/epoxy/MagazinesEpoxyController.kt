/*
 * Builds the list's item models from paged magazine results: all pages are flattened in order, and
 * each entry is mapped by its kind to an index, magazine or salon model, while Undefined entries
 * are skipped. Magazine entries take their bookmark state from the latest matching bookmark
 * change, so a toggled bookmark survives a rebuild. The listener is held weakly and looked up once
 * per build.
 */
package jp.miratia.kinarinoapp.view.magazines.epoxy

import app.common2.WeakReferenceUtil
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.magazine.MagazineDTO
import jp.miratia.dto.magazine.MagazinesDTO
import jp.miratia.kinarinoapp.MagazineIndexItemModel
import jp.miratia.kinarinoapp.MagazineItemModel
import jp.miratia.kinarinoapp.SalonItemModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.view.magazines.MagazineListener
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

class MagazinesEpoxyController(
        private val wDelegate: WeakReference<MagazineListener>,
        wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>
) : InfiniteScrollingEpoxyController<MagazinesDTO, BookmarkEvent>(wBottomLoadingViewDelegate) {

    override fun buildContentModels(elements: List<MagazinesDTO>, changes: List<BookmarkEvent>) {
        // If the listener has already been collected, the method returns before adding any model,
        // so this pass produces no content items.
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return

        // Entries are copied page by page, so items keep their page order and their order within
        // each page.
        val magazines: MutableList<MagazineDTO> = mutableListOf()
        elements.forEach {
            magazines.addAll(it.magazines)
        }
        magazines.forEach {
            when(it) {
                is MagazineDTO.MagazineIndex -> {
                    // The kind prefix keeps ids unique across model types that share a content id,
                    // e.g. "magazine_index:5" and "magazine:5" for id 5.
                    MagazineIndexItemModel()
                            .id("magazine_index:" + it.content.id)
                            .setDto(it.content)
                            .setDelegate(delegate)
                            .addTo(this)
                }
                is jp.miratia.dto.magazine.MagazineDTO.Magazine -> {
                    // The most recent bookmark change for this magazine wins
                    val change = changes.findLast { change ->
                        (change as BookmarkEvent.MagazineEvent).magazineDTO.id == it.content.id
                    } as BookmarkEvent.MagazineEvent?
                    val bookmarkViewState = change?.bookmarkViewState ?: BookmarkViewState(it.content)
                    // With no matching change, the bookmark state is built from the DTO itself, so
                    // the server's stored state shows.
                    MagazineItemModel()
                            .id("magazine:" + it.content.id)
                            .setDto(it.content)
                            .setBookmarkViewState(bookmarkViewState)
                            .setDelegate(delegate)
                            .addTo(this)
                }
                is jp.miratia.dto.magazine.MagazineDTO.Salon -> {
                    SalonItemModel()
                            .id("salon:" + it.content.id)
                            .setSalon(it.content)
                            .setDelegate(delegate)
                            .addTo(this)
                }
                is jp.miratia.dto.magazine.MagazineDTO.Undefined -> {
                    // no op.
                }
            }
        }
    }
}
