/*
 * Gathers the item, genre, banner and store bookmark callbacks into one contract for the item list
 * screen. It also turns the store bookmark callbacks into store selection calls, whose default
 * bodies do nothing.
 */
package jp.miratia.kinarinoapp.view.items

import genre.GenreDelegate
import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.item.FilterDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import banner.WebViewBannerDelegate

interface ItemsView : MallItemListener, GenreDelegate, WebViewBannerDelegate,
    StoreBookmarkListener {
    /**
     * This is the only method declared here without a default body, so every implementer must
     * provide it.
     */
    fun applyFilter(filter: FilterDTO)

    fun onStoreSelected(store: MallStoreDTO, bookmarkViewState: BookmarkViewState) {}
    fun onStoreDeselected(store: MallStoreDTO, bookmarkViewState: BookmarkViewState) {}
    fun onBannerTracked(dto: WebViewBannerDTO, catalyst: CatalystTrackActionDTO?) {}// NOP

    /**
     * The store tile's tap reaches the list as removeBookmark (see MallStoreItemBinding); it is the
     * store selection above.
     */
    override fun removeBookmark(mallStore: MallStoreDTO, viewState: BookmarkViewState) = onStoreSelected(mallStore, viewState)
    /**
     * This mirrors removeBookmark, so adding a bookmark becomes a deselection and reaches only
     * onStoreDeselected.
     */
    override fun addBookmark(mallStore: MallStoreDTO, viewState: BookmarkViewState) = onStoreDeselected(mallStore, viewState)
}
