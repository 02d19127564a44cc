/*
 * Models the settings payload from the web API as nested immutable data classes, with Moshi @Json
 * names mapping snake_case keys onto camelCase properties. The root has three branches: popular
 * search settings, the mall's menus, categories, gifts, brands, stores, search sections and sort
 * options, and local push schedules. Two sealed hierarchies, MallPageMenu and SearchSection, let
 * one list hold entries whose content shape varies by kind. The category, brand and store types
 * implement ItemSearchConditionQueryDTO by exposing a parameter and catalystParameters, so any of
 * them can be handed on as a search condition.
 */
package jp.miratia.kinarinoapp.service.webapi.dto

import android.net.Uri
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.KeyValueDTO
import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.itemsearch.MallSearchItemsBannerDTO
import jp.miratia.dto.itemsearch.PopularQueriesItemDTO
import jp.miratia.dto.topic.TopicBannerDTO
import jp.miratia.dto.core.extension.decodeQueryParam
import jp.miratia.dto.core.ItemSearchConditionQueryDTO
import jp.miratia.kinarinoapp.service.webapi.dto.press.CategoriesDTO
import jp.miratia.kinarinoapp.service.webapi.dto.topic.TopicDetailDTO

/**
 * All three properties have non-null types, so with Moshi's Kotlin adapters a payload lacking
 * miratia, mall or local_push fails to parse instead of producing nulls.
 */
data class SettingsDTO(
  val miratia: Miratia,
  val mall: Mall,
  @Json(name = "local_push") val localPush: LocalPush,
) {

  data class Miratia(val search: Search) {
    /**
     * Search and Queries implement Serializable though Miratia does not, so this branch can be
     * passed on by itself where java.io.Serializable is expected.
     */
    data class Search(val queries: Queries, val categories: CategoriesDTO) : Serializable {
      data class Queries(val title: String, val objects: List<PopularQueriesItemDTO>) : Serializable
    }
  }

  /**
   * Both sort-condition lists use the same ItemsSortConditions shape, so regular item sorting and
   * christmas gift sorting are read identically.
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
    @Json(name = "christmas_gift_sort_conditions") val christmasGiftSortConditions: List<ItemsSortConditions>,
  )

  /**
   * The schedules stay raw strings here, and nothing in this type parses them.
   */
  data class LocalPush(
    @Json(name = "reading_push_schedules") val readingPushSchedules: List<String>,
  )

  /**
   * Top carries PickupContent, which has no request path or ranking flags, while Items, Store and
   * Gift share Content. A when over MallPageMenu must also cover Undefined, which has neither type
   * nor content.
   */
  sealed class MallPageMenu : Serializable {
    data class Top(
      val type: String,
      val content: PickupContent
    ) : MallPageMenu()
    data class Items(
      val type: String,
      val content: Content
    ) : MallPageMenu()
    data class Store(
      val type: String,
      val content: Content
    ) : MallPageMenu()
    data class Gift(
      val type: String,
      val content: Content
    ) : MallPageMenu()
    object Undefined : MallPageMenu()
  }

  /**
   * isGift is nullable while isRanking is not, so a missing is_gift key stays distinguishable from
   * an explicit false.
   */
  data class Content(
    val title: String,
    @Json(name = "is_ranking") val isRanking: Boolean,
    @Json(name = "is_gift") val isGift: Boolean?,
    val request: Request,
    val catalyst: CatalystTrackStateDTO,
    @Json(name = "page_key") val pageKey: String,
  ) : Serializable {
    data class Request(val path: String) : Serializable
  }

  data class PickupContent(
    val title: String,
    val catalyst: CatalystTrackStateDTO,
    @Json(name = "page_key") val pageKey: String,
  ) : Serializable

  /**
   * The first of three category levels, Category1 to Category2 to Category3. Every level is an
   * ItemSearchConditionQueryDTO through its parameter and catalystParameters. Only this level
   * has a nullable imageUrl and analyticsParameters.
   */
  data class Category1(
    val category2s: List<Category2>,
    override val parameter: KeyValueDTO,
    val name: String,
    @Json(name = "fixed_name") val fixedName: String,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "analytics_parameters") val analyticsParameters: Map<String, Any>?,
    @Json(name = "catalyst_parameters") override val catalystParameters: List<KeyValueDTO>
  ) : ItemSearchConditionQueryDTO {

    data class Category2(
      val category3s: List<Category3>,
      override val parameter: KeyValueDTO,
      val name: String,
      @Json(name = "fixed_name") val fixedName: String,
      @Json(name = "image_url") val imageUrl: String,
      @Json(name = "catalyst_parameters") override val catalystParameters: List<KeyValueDTO>
    ) : ItemSearchConditionQueryDTO {

      data class Category3(
        val name: String,
        @Json(name = "fixed_name") val fixedName: String,
        override val parameter: KeyValueDTO,
        @Json(name = "catalyst_parameters") override val catalystParameters: List<KeyValueDTO>
      ) : ItemSearchConditionQueryDTO
    }
  }

  /**
   * The Gift1 and Gift2 levels are keyed by integer ids, but only Gift2 is Serializable.
   */
  data class Gift1(
    val gift2s: List<Gift2>,
    val id: Int,
    val name: String,
  ) {

    data class Gift2(
      val id: Int,
      @Json(name = "image_file_name") val imageFileName: String,
      val name: String,
      val caption: String,
      val description: String,
      @Json(name = "image_url") val imageUrl: String,
      val notice: String,
    ) : Serializable {

      /**
       * Rebuilds a gift from URL query parameters, with fallbacks for missing or invalid values.
       * An id that does not parse as an integer becomes 0, and each text field whose parameter
       * yields null becomes an empty string. For example, id=12&name=Tea gives id 12, name Tea and
       * empty strings elsewhere. An id of abc gives 0.
       */
      constructor(url: Uri) : this(
        id = url.decodeQueryParam("id").toIntOrNull() ?: 0,
        imageFileName = url.decodeQueryParam("image_file_name") ?: "",
        name = url.decodeQueryParam("name") ?: "",
        caption = url.decodeQueryParam("caption") ?: "",
        description = url.decodeQueryParam("description") ?: "",
        imageUrl = url.decodeQueryParam("image_url") ?: "",
        notice = url.decodeQueryParam("notice") ?: "",
      )
    }
  }

  /**
   * Brands are grouped under a shared initial. Each Brand and each of its BrandLines is itself an
   * ItemSearchConditionQueryDTO.
   */
  data class BrandsGroup(
    val brands: List<Brand>,
    val initial: String
  ) {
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

  /**
   * Unlike Category2 and SearchSectionCategory, imageUrl may be null here, so a store without an
   * image still parses.
   */
  data class Store(
    @Json(name = "image_url") val imageUrl: String?,
    val name: String,
    val reading: String,
    override val parameter: KeyValueDTO,
    @Json(name = "catalyst_parameters") override val catalystParameters: List<KeyValueDTO>
  ) : ItemSearchConditionQueryDTO

  /**
   * Mall.search resolves to this class, not Miratia.Search, because Mall is not nested in
   * Miratia.
   */
  data class Search(
    val sections: List<SearchSection>
  )

  /**
   * Each of the seven data subclasses repeats title, type and displayTabs, differing only in the
   * element type of contents. Each also has a same-named SearchSectionType constant. Undefined
   * carries no fields, so a when over SearchSection must handle it separately.
   */
  sealed class SearchSection : Serializable {
    data class Keyword(
      val title: String,
      val type: SearchSectionType,
      @Json(name = "display_tabs") val displayTabs: List<DisplayTabs>,
      val contents: List<PopularQueriesItemDTO>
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

    /**
     * The contents reuse the topic element type from TopicDetailDTO's footer, which carries
     * analytics parameters with each topic.
     */
    data class Topic(
      val title: String,
      val type: SearchSectionType,
      @Json(name = "display_tabs") val displayTabs: List<DisplayTabs>,
      val contents: List<TopicDetailDTO.FooterContent.TopicWithAnalyticsParametersDTO>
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

    object Undefined : SearchSection()
  }

  /**
   * analyticsParameters is nullable here, but in SearchSectionGift it is a non-null map.
   */
  data class SearchSectionCategory(
    val name: String,
    @Json(name = "image_url") val imageUrl: String,
    val parameter: KeyValueDTO,
    @Json(name = "analytics_parameters") val analyticsParameters: Map<String, Any>?,
  )

  /**
   * Gift entries in search sections carry only an id, name and image file name, unlike the full
   * Gift2 record with caption, description and notice.
   */
  data class SearchSectionGift(
    val id: Int,
    val name: String,
    @Json(name = "image_file_name") val imageFileName: String,
    @Json(name = "analytics_parameters") val analyticsParameters: Map<String, Any>
  ) : Serializable

  enum class SearchSectionType {
    @Json(name = "keyword") @SerializedName("keyword") Keyword,
    @Json(name = "category") @SerializedName("category") Category,
    @Json(name = "topic") @SerializedName("topic") Topic,
    @Json(name = "gift") @SerializedName("gift") Gift,
    @Json(name = "topic_banner") @SerializedName("topic_banner") TopicBanner,
    @Json(name = "search_items_banner") @SerializedName("search_items_banner") SearchItemsBanner,
    @Json(name = "web_view_banner") @SerializedName("web_view_banner") WebViewBanner,
  }

  /**
   * On the wire these are the strings items and search, and a section may list several in
   * displayTabs.
   */
  enum class DisplayTabs {
    @Json(name = "items") @SerializedName("items") Items,
    @Json(name = "search") @SerializedName("search") Search
  }

  /**
   * The catalyst field is a CatalystTrackActionDTO, whereas Content and PickupContent carry a
   * CatalystTrackStateDTO.
   */
  data class ItemsSortConditions(
    val title: String,
    val key: String,
    val value: String,
    val catalyst: CatalystTrackActionDTO
  ) : Serializable
}
