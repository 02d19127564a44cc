/*
 * Carries the state of an item: SKU groups, bookmark status, cart button text and theme, an
 * optional store and coupon, content sections and tracking state. Unlike the gift DTO, the
 * tracking state here is non-null.
 */
package jp.miratia.dto.item

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.core.coupon.CouponForItemStateDTO
import jp.miratia.dto.sku.ButtonActionType
import jp.miratia.dto.sku.MallSkuGroupDTO
import jp.miratia.dto.store.MallStoreDTO

data class MallItemStateDTO(
    @Json(name = "item_sku_groups") val itemSkuGroups: List<MallSkuGroupDTO>,
    @Json(name = "is_bookmarked") val isBookmarked: Boolean,
    @Json(name = "cart_button_text") val cartButtonText: String,
    @Json(name = "cart_button_theme") val cartButtonTheme: ButtonActionType,
    val store: MallStoreDTO?,
    val sections: List<SectionContent>,
    val coupon: CouponForItemStateDTO?,
    val catalyst: CatalystTrackStateDTO
) {
    /**
     * A section is either a keyed item list or Undefined, so an exhaustive `when` must handle both
     * cases.
     */
    sealed class SectionContent {
        data class Items(val key: String, val contents: List<MallItemDTO>) : SectionContent()
        object Undefined : SectionContent()
    }
}
