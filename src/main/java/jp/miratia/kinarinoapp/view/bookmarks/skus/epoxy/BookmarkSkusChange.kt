package jp.miratia.kinarinoapp.view.bookmarks.skus.epoxy

import app.skulist.viewstate.SkusLoadingViewState
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.view.mypocket.create.SelectedMyPocketContents

/**
 * Changes a bookmarked-SKU list applies over its loaded pages: the newest of each kind for a SKU
 * wins.
 */
sealed class BookmarkSkusChange {
    /** A SKU bookmarked or unbookmarked anywhere in the app. */
    data class Bookmark(val state: BookmarkEvent.SkuEvent) : BookmarkSkusChange()

    /** The contents chosen for a pocket while the list is in selecting mode. */
    data class SelectedMyPocket(val contents: SelectedMyPocketContents) : BookmarkSkusChange()

    /** A SKU whose details were reloaded, shown in place of the paged copy. */
    data class BookmarkSku(val dto: MallSkuDTO) : BookmarkSkusChange()

    /** The loading state of one SKU's row. */
    data class Load(val state: SkusLoadingViewState) : BookmarkSkusChange()
}
