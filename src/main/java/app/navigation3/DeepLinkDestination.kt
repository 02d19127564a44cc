package app.navigation3

import androidx.annotation.StringRes
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * Where a screen sends the user; NavigationDispatcher opens each one.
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

    data class NetworkError(val message: String) : DeepLinkDestination()

    data class ErrorMessage(val message: String) : DeepLinkDestination()

    data class ErrorText(val errorText: String) : DeepLinkDestination()

    data class MessageResource(@StringRes val resId: Int) : DeepLinkDestination()

    object Close : DeepLinkDestination()

    companion object {
        // The ad-tracking tag's dc_lat value: 1 when the user limits ad tracking, else 0.
        fun dcLat(limitAdTracking: Boolean): Int = if (limitAdTracking) 1 else 0
    }
}
