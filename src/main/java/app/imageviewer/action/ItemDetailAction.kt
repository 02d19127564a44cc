package app.imageviewer.action

import app.effect.ViewEffect
import image.viewmodel.ItemDetailStore
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.viewstate.item.images.ItemImageViewState

/**
 * What the item detail screen asks of ItemDetailStore. The lists carry the ids of recommended
 * items, sent along with the detail and state requests.
 */
sealed class ItemDetailAction {
    data class LoadDetailAction(val list: List<Int>) : ItemDetailAction()
    data class LoadStateAction(val list: List<Int>) : ItemDetailAction()
    data class RefreshDetailAction(val list: List<Int>) : ItemDetailAction()
    data class RefreshStateAction(val list: List<Int>) : ItemDetailAction()

    data class SelectImageAction(val index: Int, val isClickNextButton: Boolean) : ItemDetailAction()
    data class ImagesPageStartAction(val isStart: Boolean) : ItemDetailAction()
    data class ImagesPageEndAction(val isEnd: Boolean) : ItemDetailAction()
    data class SelectImageIndexAction(val itemImageViewState: ItemImageViewState) : ItemDetailAction()

    // The key of a list whose "more" button was clicked
    data class AddClickedItemAction(val item: String) : ItemDetailAction()
    data class SelectSkuGroupAction(val index: Int) : ItemDetailAction()

    // SKU bookmark: Fetch adds it, FetchBookmarkStore takes it off
    data class FetchBookmarkAction(val sku: MallSkuDTO, val isBookmarked: Boolean) : ItemDetailAction()
    data class FetchBookmarkStoreAction(val sku: MallSkuDTO, val isBookmarked: Boolean) : ItemDetailAction()

    // Store bookmark: FetchSkuState adds it, FetchSkuStore takes it off
    data class FetchSkuStateAction(val store: MallStoreDTO) : ItemDetailAction()
    data class FetchSkuStoreAction(val store: MallStoreDTO) : ItemDetailAction()

    data class AddCartAction(val sku: MallSkuDTO) : ItemDetailAction()
    data class RestockNotifyAction(val skuId: Int, val flag: Boolean) : ItemDetailAction()

    // flag: whether push notifications are allowed
    data class RestockCancelAction(val skuId: Int, val flag: Boolean) : ItemDetailAction()

    data class NavigateAction(val change: ItemDetailStore.BookmarkEvent) : ItemDetailAction()
    object NavigateBackAction : ItemDetailAction()
    data class SkuButtonInfoAction(val info: MallSkuDTO) : ItemDetailAction()
    data class ShowEffectAction(val effect: ViewEffect) : ItemDetailAction()
}
