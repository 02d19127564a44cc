/*
 * Models the mall top screen's JSON response for Moshi: cart and notification counts, tab update
 * info and one page of pickup sections. The class plugs into infinite scrolling through
 * InfiniteScrollingDTO. It always reports that it has contents, and it takes the last-page flag
 * from the nested contents object. Each pickup section is one subtype of the sealed
 * SortableContent. Every subtype carries a progress title and its own contents list, and many
 * carry optional "more" buttons that hold catalyst tracking and navigation data.
 */
package jp.miratia.dto.mall

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.category.Category1
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.core.MoreButton
import jp.miratia.dto.core.NotificationTextLinkDTO
import jp.miratia.dto.core.WebViewBannerWithCatalystDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.coupon.CouponDTOWithCatalyst
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.item.GenreDTO
import jp.miratia.dto.item.MallItemWithTrackActionDTO
import jp.miratia.dto.itemsearch.MallSearchItemsBannerWithCatalystDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.storeletter.StoreLetterWithTrackActionDTO
import jp.miratia.dto.topic.TopicBannerWithCatalystDTO
import jp.miratia.dto.topic.TopicDetailDTO

/**
 * Response root: the two counts and the tab info sit beside the page body, which is held in top.
 */
data class MallTopDTO(
    @Json(name = "cart_item_count")
    val cartItemCount: Int,
    @Json(name = "notification_count")
    val notificationCount: Int,
    @Json(name = "updated_tabs_info") val updatedTabsInfo: List<UpdatedItemTabsInfoDTO>,
    val top: MallTopContentsDTO
) : InfiniteScrollingDTO {
    /**
     * Returns true even when top.pickupContents is empty, so the scrolling consumer treats every
     * loaded page as having content.
     */
    override val hasContents: Boolean
        get() = true

    /**
     * Delegates to the page body, so paging stops exactly when the server sends is_last_page as
     * true.
     */
    override val isLastPage: Boolean get() = top.isLastPage

    /**
     * One page of pickup sections, kept in server order; that order is what isNextPopupStores
     * looks at.
     */
    data class MallTopContentsDTO(
        @Json(name = "pickup_contents")
        val pickupContents: List<SortableContent>,
        @Json(name = "is_last_page")
        val isLastPage: Boolean,
        val catalyst: CatalystTrackStateDTO?
    ) {
        /**
         * Finds the section's position through data-class equality, so the first equal entry wins
         * when duplicates exist. For [Items, PopupStores], passing the Items section checks index
         * 1 and returns true. The last section has no successor, so it gives false. A section not
         * in the list gives -1 from indexOf, so index 0 is checked instead.
         */
        fun isNextPopupStores(content: SortableContent): Boolean {
            val indexOfCurrentContent = pickupContents.indexOf(content)
            return pickupContents.getOrNull(indexOfCurrentContent + 1) is SortableContent.PopupStores
        }
    }

    /**
     * Pairs a tab's page key with the time it was last updated. The value is kept as a plain Int,
     * exactly as received.
     */
    data class UpdatedItemTabsInfoDTO(
        @Json(name = "page_key") val pageKey: String,
        @Json(name = "updated_at") val updatedAt: Int
    ) : Serializable

    /**
     * Every section subtype inherits Serializable from here and must provide a progress title.
     */
    sealed class SortableContent : Serializable {
        abstract val progressTitle: String

        /**
         * This is the only subtype with a default: its progress title falls back to empty, so it
         * can be built without any fields.
         */
        data class Undefined(
            @Json(name = "progress_title") override val progressTitle: String = ""
        ) : SortableContent()

        data class TopicBanner(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<TopicBannerWithCatalystDTO>
        ) : SortableContent()

        data class WebViewBanner(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<WebViewBannerWithCatalystDTO>
        ) : SortableContent()

        data class SearchItemsBanner(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<MallSearchItemsBannerWithCatalystDTO>
        ) : SortableContent()

        /**
         * Item grid or slider section. The layout comes from the nullable layoutTypes list, and
         * the row width comes from itemsCountPerRow.
         */
        data class Items(
            @Json(name = "layout_types")
            val layoutTypes: List<LayoutType?>,
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            @Json(name = "title_supplement")
            val titleSupplement: String?,
            @Json(name = "items_count_per_row")
            val itemsCountPerRow: Int,
            val contents: List<MallItemWithTrackActionDTO>,
            @Json(name = "more_items_button")
            val moreItemsButton: MoreItemsButton?
        ) : SortableContent() {
            /**
             * Takes the first non-null entry, so [null, Slider] gives Slider. The !! cannot fail,
             * because the predicate only matches non-null values. first throws
             * NoSuchElementException when the list is empty or all null.
             */
            val layoutType: LayoutType
                get() = layoutTypes.first { it != null }!!

            /**
             * Maps the JSON strings "tile" and "slider" to these constants.
             */
            enum class LayoutType {
                @Json(name = "tile") Tile,
                @Json(name = "slider") Slider
            }
        }

        data class Category(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            @Json(name = "title_supplement")
            val titleSupplement: String?,
            val type: String,
            val contents: List<Content>
        ) : SortableContent() {

            /**
             * One captioned group that pairs its first-level categories with its highlighted
             * genres.
             */
            data class Content(
                @Json(name = "caption_title")
                val captionTitle: String,
                val category1s: List<Category1>,
                @Json(name = "pickup_genres")
                val pickupGenres: List<GenreDTO>
            ) : Serializable
        }

        data class PickupWebView(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<PickupContentWebView>
        ) : SortableContent() {
            /**
             * A web view card plus optional catalyst tracking; the card holds the title, subtitle,
             * image and the URL to open.
             */
            data class PickupContentWebView(
                val content: WebViewContent,
                val catalyst: CatalystTrackActionDTO?
            ) : Serializable {
                data class WebViewContent(
                    val title: String,
                    @Json(name = "sub_title")
                    val subTitle: String,
                    val image: ImageDTO,
                    val url: String
                ) : Serializable
            }
        }

        data class PickupItem(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<MallItemWithTrackActionDTO>
        ) : SortableContent()

        /**
         * Store list section. Its popupStores field uses the store package's PopupStores type, not
         * the sibling SortableContent.PopupStores section.
         */
        data class Stores(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            @Json(name = "title_supplement")
            val titleSupplement: String?,
            val contents: List<MallStoreDTO>,
            @Json(name = "popup_stores")
            val popupStores: jp.miratia.dto.store.PopupStores?,
            @Json(name = "more_button")
            val moreButton: MoreButton?
        ) : SortableContent()

        /**
         * Standalone popup store section; isNextPopupStores tests for this subtype to find out
         * what follows a section.
         */
        data class PopupStores(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<MallStoreDTO>
        ) : SortableContent()

        data class Brands(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            @Json(name = "title_supplement")
            val titleSupplement: String?,
            val contents: List<Brand>
        ) : SortableContent() {

            /**
             * One brand block with its items and a required brand-specific more button.
             */
            data class Brand(
                val title: String,
                val items: List<MallItemWithTrackActionDTO>,
                @Json(name = "more_items_button")
                val moreItemsButton: MoreItemsButtonForBrand
            ) : Serializable {
                /**
                 * Returns null when idx is negative or at least items.size, or when the item has
                 * no content or image URL. With two items, idx 2 gives null.
                 */
                fun getImageUrlOrNull(idx: Int) = items.getOrNull(idx)?.content?.imageUrl
                fun getItemOrNull(idx: Int) = items.getOrNull(idx)
            }
        }

        data class Coupons(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            @Json(name = "title_supplement")
            val titleSupplement: String?,
            val type: String,
            val contents: List<CouponDTOWithCatalyst>,
            @Json(name = "more_button")
            val moreButton: MoreButton?
        ) : SortableContent()

        data class Topic(
            val title: String,
            @Json(name = "title_supplement") val titleSupplement: String?,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<TopicDetailDTO.FooterContent.TopicWithTrackActionDTO>,
            @Json(name = "more_button")
            val moreButton: MoreButton?
        ) : SortableContent()

        data class Promotion(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            @Json(name = "title_supplement")
            val titleSupplement: String?,
            val type: String,
            val contents: List<PressListItemDTO>
        ) : SortableContent()

        data class TextLink(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<NotificationTextLinkDTO>
        ) : SortableContent()

        data class Gift(
            val title: String,
            @Json(name = "progress_title") override val progressTitle: String,
            @Json(name = "title_supplement") val titleSupplement: String?,
            @Json(name = "items_count_per_row")
            val itemsCountPerRow: Int,
            val contents: List<MallItemWithTrackActionDTO>,
            @Json(name = "more_items_button")
            val moreItemsButton: MoreItemsButton?
        ) : SortableContent()

        data class StoreLetters(
            val title: String,
            @Json(name = "title_supplement") val titleSupplement: String?,
            @Json(name = "progress_title") override val progressTitle: String,
            val contents: List<StoreLetterWithTrackActionDTO>,
            @Json(name = "more_letters_button")
            val moreLettersButton: MoreLettersButton?
        ) : SortableContent() {

            // Button for more store letters; unlike the item buttons, its catalyst tracking is
            // required here.
            data class MoreLettersButton(
                val title: String,
                val catalyst: CatalystTrackActionDTO
            )
        }
    }

    /**
     * Shared more-items button for the Items and Gift sections. The target tab key and catalyst
     * are required, while the menu content to open is optional.
     */
    data class MoreItemsButton(
        val title: String,
        @Json(name = "transition_page_menu_content")
        val transitionPageMenuContent: TransitionPageMenuContent?,
        @Json(name = "transition_tab_page_key")
        val transitionTabPageKey: String,
        val catalyst: CatalystTrackActionDTO
    ) : Serializable  {
        data class TransitionPageMenuContent(
            val title: String,
            @Json(name = "page_key") val pageKey: String,
            @Json(name = "is_ranking") val isRanking: Boolean,
            val request: Request?,
            val catalyst: CatalystTrackStateDTO
        ) : Serializable {

            /**
             * Request path with loosely typed parameters. Java serialization of this object
             * succeeds only if the map and every value in it are serializable at runtime.
             */
            data class Request(
                val path: String,
                val parameters: Map<String, Any>
            ) : Serializable
        }
    }

    /**
     * Brand more button. Instead of tab navigation, it carries a search condition, and none of its
     * fields may be null.
     */
    data class MoreItemsButtonForBrand(
        val title: String,
        val catalyst: CatalystTrackActionDTO,
        @Json(name = "search_condition")
        val searchCondition: MallSearchItemsConditionDTO
    ) : Serializable
}
