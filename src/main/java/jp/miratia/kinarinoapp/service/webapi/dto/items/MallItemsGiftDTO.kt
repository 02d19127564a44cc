/*
 * Holds one Moshi-parsed page of gift listings: a precautions note, an optional web view banner
 * and a list of gift sections. Each section has its own items, a required key, an optional gift
 * type menu of pickup types with search conditions, and an optional more-items button. The page
 * reports its paging flag through InfiniteScrollingDTO, and the nested types implement
 * Serializable.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.items

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.WebViewBannerWithAnalyticsParametersDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.itemsearch.MallSearchItemsConditionDTO
import jp.miratia.kinarinoapp.service.webapi.dto.malltop.MallTopDTO
import com.google.gson.annotations.SerializedName

data class MallItemsGiftDTO(
    @Json(name = "is_last_page")
    override val isLastPage: Boolean,
    val precautions: Precautions,
    val gifts: List<MallItemGift>,
    val banner: WebViewBannerWithAnalyticsParametersDTO?,
) : InfiniteScrollingDTO {
    data class Precautions(
        val title: String,
        val text: String,
    ) : Serializable

    /**
     * giftKey must be present in the JSON, while giftType, searchResultTitle and moreItemsButton
     * may be null.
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
        val moreItemsButton: MallTopDTO.MoreItemsButtonForBrand?,
    ) : Serializable

    /**
     * Carries both the Moshi and the Gson annotations, so either library maps the lowercase
     * strings christmas and normal to these constants.
     */
    enum class GiftKey {
        @Json(name = "christmas")
        @SerializedName("christmas")
        Christmas,

        @Json(name = "normal")
        @SerializedName("normal")
        Normal,
    }

    data class GiftType(
        val title: String,
        @Json(name = "pickup_gift_types")
        val pickupGiftTypes: List<PickupChristmasGiftTypes>,
    ) : Serializable {
        data class PickupChristmasGiftTypes(
            val title: String,
            @Json(name = "image_url")
            val imageUrl: String,
            val catalyst: CatalystTrackActionDTO,
            @Json(name = "search_result_title")
            val searchResultTitle: String,
            @Json(name = "search_condition")
            val searchCondition: MallSearchItemsConditionDTO,
        ) : Serializable
    }

    /**
     * Always true, even when gifts is empty, so unlike MallItemsDTO this page never reports itself
     * as having no contents.
     */
    override val hasContents: Boolean
        get() = true
}
