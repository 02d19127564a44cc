/*
 * Builds the selectable option lists for item search (a category tree, selling type, sort order
 * and stores) as RenveLiaDataSet values. Each builder maps source data, read from the
 * launch-service shared preferences or passed in as a DTO, into RenveLiaElement entries. For each
 * entry it marks whether it matches the current query value, attaches an ItemSearchConditionQuery
 * to apply on selection, and wraps the list in a data set with page-view analytics. The category
 * builders nest three levels, and third-level leaves get empty child data sets.
 */
package jp.miratia.kinarinoapp.service.domain.renvelia

import jp.miratia.dto.category.Category1
import jp.miratia.dto.settings.SettingsDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionQuery
import jp.miratia.kinarinoapp.service.util.URLQueryParameter
import app.prefs2.SharedPreferencesProvider

object RenveLiaDataSetFactory {
  /**
   * Reads the top-level categories from launch-service preferences and, when withSettings is true,
   * narrows and overrides them from the search settings before building the three-level tree. For
   * example, with stored categories A, B, C and settings listing B then A, the result is A, B in
   * stored order, because the filter walks the stored list.
   */
  fun buildCategoryChoices(
    withSettings: Boolean = false,
    queryParameter: URLQueryParameter = URLQueryParameter(),
  ): RenveLiaDataSet =
    SharedPreferencesProvider.launchServiceSharedPreferences.category1s.let { category1 ->
      (
        if (withSettings) {
          // Only the first Category section of the search settings is consulted; any later
          // Category sections are ignored.
          val categoryContents =
            SharedPreferencesProvider.launchServiceSharedPreferences.search.sections
              .filterIsInstance<SettingsDTO.SearchSection.Category>()
              .firstOrNull()
              ?.contents

          // Keep only categories listed in the search settings, taking their display data from there
          category1.mapNotNull {
            // Matching is by name, and the first settings entry with that name wins. A stored
            // category with no match is dropped. If there is no Category section at all, every
            // category maps to null and the tree comes out empty.
            categoryContents
              ?.firstOrNull { content -> content.name == it.name }
              ?.run {
                // The copy keeps the stored category2s and fixedName, so the subcategory tree
                // always comes from preferences even when the display data comes from settings.
                it.copy(
                  parameter = parameter,
                  name = name,
                  imageUrl = imageUrl,
                  catalyst = catalyst,
                )
              }
          }
        } else {
          // Without settings, every stored category is used as-is.
          category1
        }
      )
    }.map {
      // isFixed is computed separately at each level from that level's own parameter. The
      // mid-level data set's analytics carries the top-level name under lg_cat, and the leaf data
      // set's analytics carries the mid-level name under mid_cat. Only top-level elements receive
      // analyticsParameter and catalyst.
      RenveLiaElement(
        icon = RenveLiaElement.Icon.Web(it.imageUrl),
        title = it.name,
        fixedTitle = it.fixedName,
        childDataSet =
          RenveLiaDataSet(
            elements =
              it.category2s.map { category2 ->
                RenveLiaElement(
                  icon = RenveLiaElement.Icon.Web(category2.imageUrl),
                  title = category2.name,
                  fixedTitle = category2.fixedName,
                  childDataSet =
                    RenveLiaDataSet(
                      elements =
                        category2.category3s.map { category3 ->
                          RenveLiaElement(
                            icon = RenveLiaElement.Icon.None,
                            title = category3.name,
                            fixedTitle = category3.fixedName,
                            childDataSet = RenveLiaDataSet.empty(),
                            isFixed = queryParameter.matches(category3.parameter),
                            conditionQuery = ItemSearchConditionQuery(category3),
                          )
                        },
                      pvAnalytics =
                        RenveLiaPVAnalytics(
                          title = "カテゴリから探す_小カテゴリ",
                          mapOf(
                            "mid_cat" to category2.name,
                          ),
                        ),
                    ),
                  isFixed = queryParameter.matches(category2.parameter),
                  conditionQuery = ItemSearchConditionQuery(category2),
                )
              },
            pvAnalytics =
              RenveLiaPVAnalytics(
                title = "カテゴリから探す_中カテゴリ",
                mapOf(
                  "lg_cat" to it.name,
                ),
              ),
          ),
        isFixed = queryParameter.matches(it.parameter),
        conditionQuery = ItemSearchConditionQuery(it),
        analyticsParameter = it.analyticsParameters,
        catalyst = it.catalyst,
      )
    }.let {
      // The top-level data set has an empty analytics parameter map, since no parent category
      // exists.
      RenveLiaDataSet(
        elements = it,
        pvAnalytics =
          RenveLiaPVAnalytics(
            title = "カテゴリから探す_大カテゴリ",
            emptyMap(),
          ),
      )
    }

  /**
   * Produces the same three-level structure as buildCategoryChoices from a caller-supplied list,
   * with no settings filtering. Any change to element construction has to be mirrored in both
   * builders.
   */
  fun buildCategoryChoicesFromDto(
    dto: List<Category1>,
    queryParameter: URLQueryParameter = URLQueryParameter(),
  ): RenveLiaDataSet =
    dto.map {
      RenveLiaElement(
        icon = RenveLiaElement.Icon.Web(it.imageUrl),
        title = it.name,
        fixedTitle = it.fixedName,
        childDataSet =
          RenveLiaDataSet(
            elements =
              it.category2s.map { category2 ->
                RenveLiaElement(
                  icon = RenveLiaElement.Icon.Web(category2.imageUrl),
                  title = category2.name,
                  fixedTitle = category2.fixedName,
                  childDataSet =
                    RenveLiaDataSet(
                      elements =
                        category2.category3s.map { category3 ->
                          RenveLiaElement(
                            icon = RenveLiaElement.Icon.None,
                            title = category3.name,
                            fixedTitle = category3.fixedName,
                            childDataSet = RenveLiaDataSet.empty(),
                            isFixed = queryParameter.matches(category3.parameter),
                            conditionQuery = ItemSearchConditionQuery(category3),
                          )
                        },
                      pvAnalytics =
                        RenveLiaPVAnalytics(
                          title = "カテゴリから探す_小カテゴリ",
                          mapOf(
                            "mid_cat" to category2.name,
                          ),
                        ),
                    ),
                  isFixed = queryParameter.matches(category2.parameter),
                  conditionQuery = ItemSearchConditionQuery(category2),
                )
              },
            pvAnalytics =
              RenveLiaPVAnalytics(
                title = "カテゴリから探す_中カテゴリ",
                mapOf(
                  "lg_cat" to it.name,
                ),
              ),
          ),
        isFixed = queryParameter.matches(it.parameter),
        conditionQuery = ItemSearchConditionQuery(it),
        analyticsParameter = it.analyticsParameters,
        catalyst = it.catalyst,
      )
    }.let {
      RenveLiaDataSet(
        elements = it,
        pvAnalytics =
          RenveLiaPVAnalytics(
            title = "カテゴリから探す_大カテゴリ",
            emptyMap(),
          ),
      )
    }

  /**
   * Offers three fixed options whose query value is compared by plain string equality. An empty
   * queryParameterValue marks the combined first option, "normal" marks the second, and any
   * unlisted value marks none. Each option sends selling_type with its value and reports its label
   * as sale_type.
   */
  fun buildSellingTypeChoices(queryParameterValue: String) =
    listOf(
      "通常アイテム/予約アイテム" to "",
      "通常アイテム" to "normal",
      "予約アイテム" to "preorder",
    ).map { data ->
      RenveLiaElement(
        icon = RenveLiaElement.Icon.None,
        title = data.first,
        fixedTitle = data.first,
        childDataSet = RenveLiaDataSet.empty(),
        isFixed = queryParameterValue == data.second,
        conditionQuery =
          ItemSearchConditionQuery(
            queryParameter = URLQueryParameter("selling_type", data.second),
            catalystData =
              mapOf(
                "sale_type" to data.first,
              ),
          ),
      )
    }.let {
      // Wraps the three options with a page-view title and no extra analytics parameters.
      RenveLiaDataSet(
        elements = it,
        pvAnalytics = RenveLiaPVAnalytics("販売タイプ", emptyMap()),
      )
    }

  /**
   * isPrimary selects which sort-condition list from preferences is used. An entry is fixed if its
   * value equals selectedValue. The first entry is also fixed when selectedValue is null or blank,
   * so a fresh search shows the default sort selected. A non-blank selectedValue that matches no
   * entry leaves nothing fixed.
   */
  fun buildSortChoices(
    selectedValue: String?,
    isPrimary: Boolean,
  ) = (if (isPrimary) {
    SharedPreferencesProvider.launchServiceSharedPreferences.itemsSortConditionsOrDefault
  } else {
    SharedPreferencesProvider.launchServiceSharedPreferences.christmasSortConditionsOrDefault
  }).mapIndexed { index: Int, itemsSortConditions: SettingsDTO.ItemsSortConditions ->
    RenveLiaElement(
      icon = RenveLiaElement.Icon.None,
      title = itemsSortConditions.title,
      fixedTitle = itemsSortConditions.title,
      childDataSet = RenveLiaDataSet.empty(),
      isFixed = (index == 0 && selectedValue.isNullOrBlank()) || selectedValue == itemsSortConditions.value,
      conditionQuery =
        ItemSearchConditionQuery(
          queryParameter = URLQueryParameter(itemsSortConditions.key, itemsSortConditions.value),
          catalystData =
            mapOf(
              "sort_type" to itemsSortConditions.title,
            ),
        ),
      catalyst = itemsSortConditions.catalyst,
    )
  }.let {
    // The sort data set carries only its page-view title.
    RenveLiaDataSet(
      elements = it,
      pvAnalytics =
        RenveLiaPVAnalytics(
          title = "並び替え",
          emptyMap(),
        ),
    )
  }

  /**
   * A single RenveLiaAnalyticsImpl instance is shared by every store element rather than created
   * per store.
   */
  fun buildStoreChoices(
    onlyWithParameter: Boolean,
    queryParameter: URLQueryParameter,
  ) = RenveLiaPVAnalytics(title = "ストアから探す", emptyMap()).let { analyticsParameter ->
    val analytics =
      RenveLiaAnalyticsImpl(
        state = "検索入力_アイテム_ストアから探す",
        clickAction = "ストア名クリック",
      )
    SharedPreferencesProvider.launchServiceSharedPreferences.stores.filter {
      // With onlyWithParameter, stores whose parameter value is empty are excluded, so every
      // listed store can produce a non-empty query.
      if (onlyWithParameter) it.parameter.value.isNotEmpty() else true
    }.map {
      // isFixed is forced false whenever the current query parameter is empty, regardless of what
      // matches would return. Name and reading are both supplied as search keywords so a store can
      // be found by either.
      RenveLiaElement(
        icon = RenveLiaElement.Icon.Web(it.imageUrl),
        title = it.name,
        fixedTitle = it.name,
        childDataSet = RenveLiaDataSet.empty(),
        isFixed = !queryParameter.isEmpty && queryParameter.matches(it.parameter),
        conditionQuery = ItemSearchConditionQuery(it),
        searchKeywords = listOf(it.name, it.reading),
        analytics = analytics,
      )
    }.let {
      // The page-view analytics created at the start is attached to the resulting store data set.
      RenveLiaDataSet(
        elements = it,
        pvAnalytics = analyticsParameter,
      )
    }
  }
}
