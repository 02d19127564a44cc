/*
 * Defines the data shape of a mall top page response, with Moshi @Json annotations mapping
 * snake_case keys onto Kotlin properties. MallTopDTO carries the cart and notification counts,
 * per-tab update info and a MallTopContentsDTO page, and answers the InfiniteScrollingDTO paging
 * questions from that page. The page holds an ordered list of SortableContent sections, a closed
 * set of section kinds that each carry a progress title and their own list of contents. Button
 * types at the bottom pair a title with a catalyst tracking payload, plus either a navigation
 * target or a search condition.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.malltop

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.WebViewBannerWithAnalyticsParametersDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.itemsearch.MallSearchItemsBannerWithAnalyticsParametersDTO
import jp.miratia.dto.itemsearch.MallSearchItemsConditionDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.readings.MoreButton
import jp.miratia.dto.storeletter.StoreLetterWithAnalyticsParametersDTO
import jp.miratia.dto.topic.TopicBannerWithAnalyticsParametersDTO
import jp.miratia.kinarinoapp.service.webapi.dto.NotificationTextLinkDTO
import jp.miratia.kinarinoapp.service.webapi.dto.SettingsDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.GenreDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemWithAnalyticsParametersDTO
import jp.miratia.kinarinoapp.service.webapi.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.service.webapi.dto.topic.TopicDetailDTO

/**
 * One page of the mall top; cartItemCount and notificationCount travel with each page alongside
 * its contents.
 */
data class MallTopDTO(
    @Json(name = "cart_item_count") val cartItemCount: Int,
    @Json(name = "notification_count") val notificationCount: Int,
    @Json(name = "updated_tabs_info") val updatedTabsInfo: List<UpdatedItemTabsInfoDTO>,
    val top: MallTopContentsDTO
) : InfiniteScrollingDTO {
    /**
     * pickupContents keeps the server's section order, which isNextPopupStores depends on;
     * catalystParameters values are untyped Any.
     */
    data class MallTopContentsDTO(
        @Json(name = "pickup_contents") val pickupContents: List<SortableContent>,
        @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>,
        @Json(name = "is_last_page") val isLastPage: Boolean
    ) {
        /**
         * Finds the section's position with indexOf, which uses data-class equality, so equal
         * sections resolve to the first match. For example, with [Items, PopupStores], passing the
         * Items section reads index 1 and returns true. The last section reads index size, gets
         * null and returns false. A section not in the list gives index -1, so element 0 is tested
         * instead.
         */
        fun isNextPopupStores(content: SortableContent): Boolean =
            // 次の要素がポップアップストアか
            pickupContents.getOrNull(pickupContents.indexOf(content) + 1)
                .let { it is SortableContent.PopupStores }
    }

    /**
     * Paging stops on what the nested page reports, so the outer object has no separate flag.
     */
    override val isLastPage: Boolean
        get() = top.isLastPage

    /**
     * Reported as true for every response, even when pickupContents is empty.
     */
    override val hasContents: Boolean
        get() = true

    /**
     * Sealed, so a `when` over section kinds can be exhaustive. Each kind is marked Serializable,
     * as are the nested helper types below.
     */
    sealed class SortableContent : Serializable {
        /**
         * Every section kind, including Undefined, must supply this; Undefined falls back to an
         * empty string when the key is absent.
         */
        abstract val progressTitle: String

        data class PickupItem(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<MallItemWithAnalyticsParametersDTO>,
        ) : SortableContent()

        /**
         * The Items and Gift sections have the same fields; itemsCountPerRow is taken from the
         * response, and moreItemsButton may be null.
         */
        data class Items(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            @Json(name = "items_count_per_row") val itemsCountPerRow: Int,
            val contents: List<MallItemWithAnalyticsParametersDTO>,
            @Json(name = "more_items_button") val moreItemsButton: MoreItemsButton?,
        ) : SortableContent()

        data class Topic(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<TopicDetailDTO.FooterContent.TopicWithAnalyticsParametersDTO>,
            @Json(name = "more_button") val moreButton: MoreButton?,
        ) : SortableContent()

        /**
         * Unlike Items, its more button carries only a title and an action tracking payload, with
         * no navigation target.
         */
        data class StoreLetters(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<StoreLetterWithAnalyticsParametersDTO>,
            @Json(name = "more_letters_button") val moreLettersButton: MoreLettersButton?
        ) : SortableContent() {

            data class MoreLettersButton(
                val title: String,
                val catalyst: CatalystTrackActionDTO
            ) : Serializable
        }

        /**
         * Each Brand groups its own items under one title, so this section nests one level deeper
         * than the others.
         */
        data class Brands(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<Brand>,
        ) : SortableContent() {
            /**
             * Here moreItemsButton is non-null and opens a search rather than a tab.
             */
            data class Brand(
                val title: String,
                val items: List<MallItemWithAnalyticsParametersDTO>,
                @Json(name = "more_items_button") val moreItemsButton: MoreItemsButtonForBrand,
            ) : Serializable {

                /**
                 * 指定されたインデックスの要素のコンテンツを取得する。
                 * @param idx インデックス
                 * @return コンテンツ、要素がない場合はnull
                 */
                fun getContentOrNull(idx: Int): MallItemDTO? = items.getOrNull(idx)?.content

                /**
                 * 指定されたインデックスの要素のアナリティクスパラメータを取得する。
                 * @param idx インデックス
                 * @return アナリティクスパラメータ、要素がない場合はnull
                 */
                fun getAnalyticsParametersOrNull(idx: Int): Map<String, Any?>? =
                    items.getOrNull(idx)?.analyticsParameters


                /**
                 * 指定されたインデックスの要素のイメージURLを取得する。
                 * @param idx インデックス
                 * @return イメージURL、要素がない場合はnull
                 */
                fun getImageUrlOrNull(idx: Int): String? = items.getOrNull(idx)?.content?.imageUrl
            }
        }

        data class Gift(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            @Json(name = "items_count_per_row") val itemsCountPerRow: Int,
            val contents: List<MallItemWithAnalyticsParametersDTO>,
            @Json(name = "more_items_button") val moreItemsButton: MoreItemsButton?,
        ) : SortableContent()

        data class SearchItemsBanner(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<MallSearchItemsBannerWithAnalyticsParametersDTO>,
        ) : SortableContent()

        data class TopicBanner(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<TopicBannerWithAnalyticsParametersDTO>,
        ) : SortableContent()

        data class WebViewBanner(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<WebViewBannerWithAnalyticsParametersDTO>,
        ) : SortableContent()

        data class TextLink(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<NotificationTextLinkDTO>,
        ) : SortableContent()

        /**
         * isNextPopupStores checks for this kind to see whether the next section holds popup
         * stores.
         */
        data class PopupStores(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<MallStoreDTO>,
        ) : SortableContent()

        /**
         * The property type is fully qualified because, inside SortableContent, the simple name
         * PopupStores resolves to the sibling section class above, not to the store DTO.
         */
        data class Stores(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<MallStoreDTO>,
            @Json(name = "popup_stores") val popupStores: jp.miratia.kinarinoapp.service.webapi.dto.store.PopupStores?,
            @Json(name = "more_button") val moreButton: MoreButton?,
        ) : SortableContent()

        /**
         * type is kept as a raw String. Each Content pairs a caption with category1s and a list of
         * pickup genres.
         */
        data class Category(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val type: String,
            val contents: List<Content>,
        ) : SortableContent() {
            data class Content(
                @Json(name = "caption_title") val captionTitle: String,
                val category1s: List<SettingsDTO.Category1>,
                @Json(name = "pickup_genres") val pickupGenres: List<GenreDTO>
            ) : Serializable
        }

        /**
         * Like Category, it carries an unparsed type string next to its contents.
         */
        data class Promotion(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val type: String,
            val contents: List<PressListItemDTO>,
        ) : SortableContent()

        // 他のタイプのコンテンツ
        data class Undefined(
            @Json(name = "progress_title") override val progressTitle: String = ""
        ) : SortableContent()
    }

    /**
     * One entry per tab, keyed by pageKey; updatedAt is an Int whose unit is not set here.
     */
    data class UpdatedItemTabsInfoDTO(
        @Json(name = "page_key") val pageKey: String,
        @Json(name = "updated_at") val updatedAt: Int
    ) : Serializable

    /**
     * Used by the Items and Gift sections. transitionTabPageKey is always present, while
     * transitionPageMenuContent may be null, so callers must handle a button that only switches
     * tabs.
     */
    data class MoreItemsButton(
        val title: String,
        @Json(name = "transition_page_menu_content") val transitionPageMenuContent: TransitionPageMenuContent?,
        @Json(name = "transition_tab_page_key") val transitionTabPageKey: String,
        val catalyst: CatalystTrackActionDTO
    ) : Serializable {
        /**
         * isRanking and the optional request both come from the server; catalyst here is a state
         * tracking payload, not an action.
         */
        data class TransitionPageMenuContent(
            val title: String,
            @Json(name = "page_key") val pageKey: String,
            @Json(name = "is_ranking") val isRanking: Boolean,
            val request: Request?,
            val catalyst: CatalystTrackStateDTO
        ) : Serializable {
            /**
             * A path and its parameter map; parameter values are untyped Any, as with
             * catalystParameters.
             */
            data class Request(
                val path: String,
                val parameters: Map<String, Any>
            ) : Serializable
        }
    }

    /**
     * Only used by Brands.Brand; it carries a search condition instead of a page target.
     */
    data class MoreItemsButtonForBrand(
        val title: String,
        val catalyst: CatalystTrackActionDTO,
        @Json(name = "search_condition") val searchCondition: MallSearchItemsConditionDTO
    ) : Serializable
}
