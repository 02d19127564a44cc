/*
 * Holds an item's state as Moshi reads it from snake_case keys: SKU groups, bookmark flag, cart
 * button text and theme, catalyst state, an optional store and coupon, and a list of typed
 * sections.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.items

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.coupon.CouponForItemStateDTO
import jp.miratia.dto.sku.ButtonActionType
import jp.miratia.dto.sku.MallSkuGroupDTO
import jp.miratia.kinarinoapp.service.webapi.dto.store.MallStoreDTO

data class MallItemStateDTO(
    @Json(name = "item_sku_groups")
    val itemSkuGroups: List<MallSkuGroupDTO>,
    @Json(name = "is_bookmarked")
    val isBookmarked: Boolean,
    @Json(name = "cart_button_text")
    val cartButtonText: String,
    @Json(name = "cart_button_theme")
    val cartButtonTheme: ButtonActionType,
    val store: MallStoreDTO?,
    val sections: List<SectionContent>,
    val coupon: CouponForItemStateDTO?,
    val catalyst: CatalystTrackStateDTO
) {
    /**
     * Being sealed, a when over a section can cover Items and Undefined without an else branch.
     */
    sealed class SectionContent {
        data class Items(
            val key: String,
            val contents: List<MallItemDTO>
        ) : SectionContent()

        /**
         * Carries no data, and every Undefined entry is the same single object.
         */
        object Undefined : SectionContent()
    }
}
