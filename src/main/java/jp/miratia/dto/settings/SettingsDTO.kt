/*
 * Describes the shape of a settings response as Moshi-mapped classes: search sections and popular
 * queries, mall menus, categories, brands, stores and sort conditions, and push schedule strings.
 * The @Json annotations map snake_case JSON keys to camelCase properties, and map lowercase
 * strings to enum constants. SearchSection and MallPageMenu are sealed hierarchies: each concrete
 * subclass carries a type field, and each hierarchy has an Undefined object with no data. Only
 * some types implement Serializable, and Java serialization of an instance needs every field it
 * reaches to be serializable as well.
 */
package jp.miratia.dto.settings

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.category.Category1
import jp.miratia.dto.core.Gift1
import jp.miratia.dto.core.ItemSearchConditionQueryDTO
import jp.miratia.dto.core.KeyValueDTO
import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.itemsearch.MallSearchItemsBannerDTO
import jp.miratia.dto.itemsearch.PopularQueriesItemDTO
import jp.miratia.dto.readings.CategoriesDTO
import jp.miratia.dto.topic.TopicBannerDTO
import jp.miratia.dto.topic.TopicDetailDTO

/**
 * Root of the settings payload. Every property is non-null, so a response missing miratia, mall
 * or local_push fails to decode.
 */
data class SettingsDTO(
    val miratia: Miratia,
    val mall: Mall,
    @Json(name = "local_push") val localPush: LocalPush

) {
    /**
     * Miratia itself is not Serializable, but its nested Search is, so only that inner part can go
     * through Java serialization.
     */
    data class Miratia(
        val search: Search
    ) {
        /**
         * Both fields are required, so a search object that lacks either queries or categories
         * fails to decode.
         */
        data class Search(
            val queries: Queries, // 人気のキーワード
            val categories: CategoriesDTO
        ) : Serializable {
            /**
             * Holds the title and item list for the popular-keyword block that the Japanese
             * comment on queries refers to.
             */
            data class Queries(
                val title: String,
                val objects: List<PopularQueriesItemDTO>
            ) : Serializable
        }
    }

    /**
     * Every list here is non-null, so an empty JSON array decodes to an empty list, while a null
     * or missing key fails. The two sort-condition lists share one element type.
     */
    data class Mall(
        @Json(name = "page_menus") val pageMenus: List<MallPageMenu>,
        val category1s: List<Category1>,
        val gift1s: List<Gift1>,
        @Json(name = "brands_groups") val brandsGroups: List<BrandsGroup>,
        val stores: List<Store>,
        @Json(name = "popular_words") val popularWords: List<String>,
        val search: Search,
        @Json(name = "items_sort_conditions") val itemsSortConditions: List<ItemsSortConditions>,
        @Json(name = "christmas_gift_sort_conditions") val christmasGiftSortConditions: List<ItemsSortConditions>
    )

    /**
     * Used only by MallPageMenu.Top, which, unlike the other menus, does not use Content.
     */
    data class PickupContent(
        val title: String,
        @Json(name = "page_key") val pageKey: String
    ) : Serializable

    /**
     * Inside Mall, the name Search resolves to this class and not to Miratia.Search, because
     * Miratia.Search is not in Mall's scope.
     */
    data class Search(
        val sections: List<SearchSection>
    )

    /**
     * Unlike SearchSectionGift, imageUrl is required here, while catalyst may be null in both.
     */
    data class SearchSectionCategory(
        val name: String,
        @Json(name = "image_url") val imageUrl: String,
        val parameter: KeyValueDTO,
        val catalyst: CatalystTrackActionDTO?
    ) : Serializable

    data class SearchSectionGift(
        val id: Int,
        val name: String,
        @Json(name = "image_url") val imageUrl: String?,
        val catalyst: CatalystTrackActionDTO?
    ) : Serializable

    /**
     * Every data subclass has title, type, displayTabs and contents; only the element type of
     * contents differs. Each subclass shares its name with a SearchSectionType constant, for
     * example TopicBanner and "topic_banner".
     */
    sealed class SearchSection : Serializable {
        object Undefined : SearchSection()

        data class Topic(
            val title: String,
            val type: SearchSectionType,
            @Json(name = "display_tabs") val displayTabs: List<DisplayTabs>,
            val contents: List<TopicDetailDTO.FooterContent.TopicWithTrackActionDTO>
        ) : SearchSection()

        data class Category(
            val title: String,
            val type: SearchSectionType,
            @Json(name = "display_tabs") val displayTabs: List<DisplayTabs>,
            val contents: List<SearchSectionCategory>
        ) : SearchSection()

        data class Gift(
            val title: String,
            val type: SearchSectionType,
            @Json(name = "display_tabs") val displayTabs: List<DisplayTabs>,
            val contents: List<SearchSectionGift>
        ) : SearchSection()

        data class Keyword(
            val title: String,
            val type: SearchSectionType,
            @Json(name = "display_tabs") val displayTabs: List<DisplayTabs>,
            val contents: List<PopularQueriesItemDTO>
        ) : SearchSection()

        data class TopicBanner(
            val title: String,
            val type: SearchSectionType,
            @Json(name = "display_tabs") val displayTabs: List<DisplayTabs>,
            val contents: List<TopicBannerDTO>
        ) : SearchSection()

        data class SearchItemsBanner(
            val title: String,
            val type: SearchSectionType,
            @Json(name = "display_tabs") val displayTabs: List<DisplayTabs>,
            val contents: List<MallSearchItemsBannerDTO>
        ) : SearchSection()

        data class WebViewBanner(
            val title: String,
            val type: SearchSectionType,
            @Json(name = "display_tabs") val displayTabs: List<DisplayTabs>,
            val contents: List<WebViewBannerDTO>
        ) : SearchSection()
    }

    /**
     * Here catalyst is non-null, unlike the nullable catalyst fields on the search section content
     * types.
     */
    data class ItemsSortConditions(
        val title: String,
        val key: String,
        val value: String,
        val catalyst: CatalystTrackActionDTO
    ) : Serializable

    /**
     * Moshi's standard enum adapter rejects any string not listed here, so a new section type in
     * the JSON fails to decode unless a constant is added.
     */
    enum class SearchSectionType {
        @Json(name = "keyword")
        Keyword,

        @Json(name = "category")
        Category,

        @Json(name = "topic")
        Topic,

        @Json(name = "gift")
        Gift,

        @Json(name = "topic_banner")
        TopicBanner,

        @Json(name = "search_items_banner")
        SearchItemsBanner,

        @Json(name = "web_view_banner")
        WebViewBanner
    }

    /**
     * Only "items" and "search" map to constants; any other value in display_tabs is handled the
     * same way as an unknown section type.
     */
    enum class DisplayTabs {
        @Json(name = "items")
        Items,

        @Json(name = "search")
        Search
    }

    /**
     * Brands are grouped under an initial string, which is kept exactly as it arrives.
     */
    data class BrandsGroup(
        val brands: List<Brand>,
        val initial: String
    ) {
        /**
         * Brand, BrandLine and Store implement ItemSearchConditionQueryDTO by overriding parameter
         * and catalystParameters, so each can be passed wherever a search condition of that type
         * is expected.
         */
        data class Brand(
            @Json(name = "brand_lines") val brandLines: List<BrandLine>,
            override val parameter: KeyValueDTO,
            val name: String,
            @Json(name = "fixed_name") val fixedName: String,
            @Json(name = "official_name") val officialName: String,
            val reading: String,
            @Json(name = "catalyst_parameters") override val catalystParameters: List<KeyValueDTO>
        ) : ItemSearchConditionQueryDTO {
            data class BrandLine(
                val name: String,
                @Json(name = "fixed_name") val fixedName: String,
                override val parameter: KeyValueDTO,
                @Json(name = "catalyst_parameters") override val catalystParameters: List<KeyValueDTO>
            ) : ItemSearchConditionQueryDTO
        }
    }

    data class Store(
        @Json(name = "image_url") val imageUrl: String?,
        val name: String,
        val reading: String,
        override val parameter: KeyValueDTO,
        @Json(name = "catalyst_parameters") override val catalystParameters: List<KeyValueDTO>
    ) : ItemSearchConditionQueryDTO

    /**
     * isRanking is required, but isGift may be absent or null, so callers must handle null.
     */
    data class Content(
        val title: String,
        @Json(name = "is_ranking") val isRanking: Boolean,
        @Json(name = "is_gift") val isGift: Boolean?,
        val request: Request,
        @Json(name = "page_key") val pageKey: String
    ) : Serializable {
        data class Request(
            val path: String
        ) : Serializable
    }

    /**
     * Unlike SearchSection, the type field here is a plain String, so this code does not check it
     * against a fixed set. Top holds a PickupContent, and the other menus hold a Content.
     */
    sealed class MallPageMenu : Serializable {
        data class Top(
            val type: String,
            val content: PickupContent
        ) : MallPageMenu()

        data class Gift(
            val type: String,
            val content: Content
        ) : MallPageMenu()

        data class Store(
            val type: String,
            val content: Content
        ) : MallPageMenu()

        data class Items(
            val type: String,
            val content: Content
        ) : MallPageMenu()

        object Undefined : MallPageMenu()
    }

    /**
     * The schedule strings are passed through as they are; this class does not parse them.
     */
    data class LocalPush(
        @Json(name = "reading_push_schedules") val readingPushSchedules: List<String>
    )
}
