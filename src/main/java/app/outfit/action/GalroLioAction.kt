package app.outfit.action

import app.navigation.Navigation
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent

/**
 * What the outfit detail screen asks of its processor.
 */
sealed class GalroLioAction {
    data class Load(val id: Int) : GalroLioAction()
    data class BookmarkChanged(val change: BookmarkEvent.ItemEvent) : GalroLioAction()
    data class StoreBookmarkChanged(val change: BookmarkEvent.StoreEvent) : GalroLioAction()
    data class BookmarkStore(val store: MallStoreDTO) : GalroLioAction()
    data class UnbookmarkStore(val store: MallStoreDTO) : GalroLioAction()

    /**
     * key: the item section whose 「もっと見る」 was tapped
     */
    data class ItemMoreClicked(val item: String) : GalroLioAction()

    /**
     * isClickNext: true for the next button, false for the previous one
     */
    data class ChangeImage(val index: Int?, val isClickNext: Boolean?) : GalroLioAction()
    data class ImagesPageStart(val isStart: Boolean) : GalroLioAction()
    data class ImagesPageEnd(val isEnd: Boolean) : GalroLioAction()
    data class Navigate(val navigation: Navigation) : GalroLioAction()
}
