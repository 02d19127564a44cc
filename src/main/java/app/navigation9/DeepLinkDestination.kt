/*
 * Destinations a screen can request. They are an item by numeric id, a store page, a store's
 * not-found page, an external link, or a toast message.
 */
package app.navigation9

import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.storedetail.MallStoreNotFoundDTO

/**
 * ActivityNavigator が開く遷移先
 */
sealed class DeepLinkDestination {
    data class ToItemDetail(val itemId: Int) : DeepLinkDestination()

    data class ToStore(val storeDTO: MallStoreDTO) : DeepLinkDestination()

    data class ShowToast(val message: String) : DeepLinkDestination()

    data class ToStoreNotFound(val dto: MallStoreNotFoundDTO) : DeepLinkDestination()

    data class OpenExternalLink(val url: String) : DeepLinkDestination()
}
