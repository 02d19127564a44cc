/*
 * Actions a SKU screen can send: load an item by id, add to cart, bookmark or unbookmark, register
 * or unregister restock notices, and apply a bookmark view state to a SKU id.
 */
package app.cart.action

import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

sealed class SkuAction {
    data class Load(val itemId: Int) : SkuAction()

    data class AddCart(
        val mallSkuDTO: MallSkuDTO,
        val isNeedCartActionBroadcast: Boolean
    ) : SkuAction()

    data class Bookmark(
        val mallSkuDTO: MallSkuDTO,
        val areNotificationsEnabled: Boolean
    ) : SkuAction()

    data class Unbookmark(
        val mallSkuDTO: MallSkuDTO,
        val areNotificationsEnabled: Boolean
    ) : SkuAction()

    /**
     * Holds a finished bookmark view state for a SKU id, while Bookmark and Unbookmark carry the
     * whole DTO.
     */
    data class ChangeSkuBookmarkState(
        val skuId: Int,
        val bookmarkViewState: BookmarkViewState
    ) : SkuAction()

    data class RegisterRestockNotice(
        val skuId: Int,
        val areNotificationsEnabled: Boolean
    ) : SkuAction()

    data class UnregisterRestockNotice(
        val skuId: Int,
        val areNotificationsEnabled: Boolean
    ) : SkuAction()
}
