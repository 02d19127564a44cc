/*
 * Defines the closed set of bookmark-change messages. Each variant pairs one content DTO, or a
 * bare item id, with the BookmarkViewState that content now has. The lookup extensions filter a
 * list of these by variant and keep the latest match to decide what a row shows.
 */
package jp.miratia.kinarinoapp.service.eventbus.bookmark

import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.sku.MallSkuBookmarkDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * Sealed, so every subclass is in this file; the lookups select events by subclass with
 * filterIsInstance.
 */
sealed class BookmarkEvent {
    /**
     * Lookups key this event on skuBookmarkDTO.mallSkuDTO.id.
     */
    data class SkuEvent(
        val skuBookmarkDTO: MallSkuBookmarkDTO,
        val bookmarkViewState: BookmarkViewState,
    ) : BookmarkEvent()

    data class MovieContentEvent(
        val movieContentDTO: MovieContentListItemDTO,
        val bookmarkViewState: BookmarkViewState,
    ) : BookmarkEvent()

    /**
     * Matched on both id and type.
     */
    data class MagazineEvent(
        val magazineDTO: MagazineListItemDTO,
        val bookmarkViewState: BookmarkViewState,
    ) : BookmarkEvent()

    data class YoutubeContentEvent(
        val youtubeContentDTO: YoutubeContentListItemDTO,
        val bookmarkViewState: BookmarkViewState,
    ) : BookmarkEvent()

    data class StoreEvent(
        val storeDTO: MallStoreDTO,
        val bookmarkViewState: BookmarkViewState,
    ) : BookmarkEvent()

    /**
     * Matched on id together with isSalon.
     */
    data class PressEvent(
        val pressDTO: PressDTO,
        val bookmarkViewState: BookmarkViewState,
    ) : BookmarkEvent() {
        // The event screen reads a change in this form.
        fun press(): PressDTO = pressDTO
        /**
         * Returns the same property as bookmarkViewState, under another name.
         */
        fun state(): BookmarkViewState = bookmarkViewState
    }

    /**
     * ItemEvent carries only the id, so item lookups match on id alone.
     */
    data class ItemEvent(
        val itemId: Int,
        val bookmarkViewState: BookmarkViewState,
    ) : BookmarkEvent()
}
