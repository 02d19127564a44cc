/*
 * Builds one section per brand group stored in the launch-service preferences, keeping their
 * stored order and titling each section with the group's initial. Each brand becomes an element
 * whose child data set lists its lines, and both brands and lines are marked fixed when the given
 * query parameter matches their own parameter.
 */
package app.talrotro

import app.prefs2.SharedPreferencesProvider
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionQuery
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaAnalyticsImpl
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaDataSet
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaPVAnalytics
import jp.miratia.kinarinoapp.service.util.URLQueryParameter

object TalroTroSectionBuilder {

    fun buildSections(displayOnlyHavingParameter: Boolean, queryParameter: URLQueryParameter): List<TalroTroSection> {
        val brandsGroups = SharedPreferencesProvider.launchServiceSharedPreferences.brandsGroups
        // One click analytics instance is made per group and shared by every brand element in it,
        // while page-view analytics are made per brand and carry that brand's name.
        return brandsGroups.map { group ->
            val analytics = RenveLiaAnalyticsImpl(
                "検索入力_アイテム_ブランドから探す_ブランド",
                "ブランド名クリック"
            )
            val title = group.initial
            // With displayOnlyHavingParameter true, brands whose parameter value is empty are
            // dropped; with false every brand is kept. Lines are never filtered.
            val items = group.brands
                .filter { !displayOnlyHavingParameter || it.parameter.value.isNotEmpty() }
                .map { item ->
                    val seriesPVAnalytics =
                        RenveLiaPVAnalytics("ブランドから探す_シリーズ", mapOf("brand" to item.name))
                    // Line elements get an empty child data set, so the tree stops at two levels:
                    // brand, then line.
                    val seriesList = item.brandLines.map { series ->
                        RenveLiaElement(
                            icon = RenveLiaElement.Icon.None,
                            title = series.name,
                            fixedTitle = series.fixedName,
                            childDataSet = RenveLiaDataSet.empty(),
                            isFixed = queryParameter.matches(series.parameter),
                            conditionQuery = ItemSearchConditionQuery(series)
                        )
                    }

                    val seriesDataSet = RenveLiaDataSet(seriesList, seriesPVAnalytics)
                    // Only brand elements get search keywords (name, official name and reading);
                    // line elements pass none.
                    val keywords = listOf(item.name, item.officialName, item.reading)

                    RenveLiaElement(
                        icon = RenveLiaElement.Icon.None,
                        title = item.name,
                        fixedTitle = item.fixedName,
                        childDataSet = seriesDataSet,
                        isFixed = queryParameter.matches(item.parameter),
                        conditionQuery = ItemSearchConditionQuery(item),
                        searchKeywords = keywords,
                        analytics = analytics
                    )
                }
            // A group whose brands were all filtered out still yields a section, with an empty
            // element list.
            TalroTroSection(title, items)
        }
    }
}
