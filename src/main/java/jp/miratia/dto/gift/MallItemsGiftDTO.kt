/*
 * Moshi-mapped model of one page of a gift listing: gift sections of mall items, precautions text,
 * an optional banner and optional tracking state. Snake_case JSON keys map to camelCase properties
 * through @Json names, and isLastPage fulfils the infinite-scrolling contract.
 */
package jp.miratia.dto.gift

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.core.WebViewBannerWithCatalystDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.mall.MallTopDTO

data class MallItemsGiftDTO (
    @Json(name = "is_last_page")
    override val isLastPage: Boolean,
    val precautions: Precautions,
    val gifts: List<MallItemGift>,
    val banner: WebViewBannerWithCatalystDTO?,
    val catalyst: CatalystTrackStateDTO?,
): InfiniteScrollingDTO {
    /**
     * Constant true, whether or not gifts is empty.
     */
    override val hasContents: Boolean
        get() = true

    data class Precautions(
        val title: String,
        val text: String
    ): Serializable

    /**
     * Only giftKey is a required non-null field among the optional extras; searchResultTitle,
     * giftType and moreItemsButton may be absent.
     */
    data class MallItemGift(
        val title: String,
        val contents: List<MallItemDTO>,
        @Json(name = "search_result_title")
        val searchResultTitle: String?,
        @Json(name = "gift_type")
        val giftType: GiftType?,
        @Json(name = "gift_key")
        val giftKey: GiftKey,
        @Json(name = "more_items_button")
        val moreItemsButton: MallTopDTO.MoreItemsButtonForBrand?
    ): Serializable

    /**
     * Only the JSON strings christmas and normal map to these constants.
     */
    enum class GiftKey {
        @Json(name = "christmas") Christmas,
        @Json(name = "normal") Normal,
    }

    data class GiftType(
        val title: String,
        @Json(name = "pickup_gift_types")
        val pickupGiftTypes: List<PickupChristmasGiftTypes>
    ): Serializable {
        /**
         * Each pickup carries its own search condition and result title, so choosing one can start
         * a search without further lookup.
         */
        data class PickupChristmasGiftTypes(
            val title: String,
            @Json(name = "image_url")
            val imageUrl: String,
            val catalyst: CatalystTrackActionDTO,
            @Json(name = "search_result_title")
            val searchResultTitle: String,
            @Json(name = "search_condition")
            val searchCondition: MallSearchItemsConditionDTO
        ): Serializable
    }
}
