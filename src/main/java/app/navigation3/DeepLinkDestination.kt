package app.navigation3

import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * Where the cart screen sends the user; NavigationDispatcher opens each one.
 */
sealed class DeepLinkDestination {
    data class ShowToast(val message: String) : DeepLinkDestination()

    data class OpenStore(val store: MallStoreDTO, val bookmarkViewState: BookmarkViewState) : DeepLinkDestination()

    data class OpenWebPage(val url: String) : DeepLinkDestination()

    // param: the guest order page the login screen leads on to
    data class OpenCartLogin(val param: String) : DeepLinkDestination()

    // source: the page the item is opened from, for analytics
    data class OpenItem(val item: MallItemDTO, val source: String) : DeepLinkDestination()

    data class OpenItemById(val item: MallSkuDTO) : DeepLinkDestination()

    data class OpenExternalLink(val url: String) : DeepLinkDestination()

    data class OpenItemSearch(val condition: ItemSearchCondition) : DeepLinkDestination()
}
