/*
 * Navigation actions posted from readings; ToItemSearch carries the search condition to open.
 */
package app.ui.readings

import app.navigation6.NavigationAction
import jp.miratia.dto.core.MallSearchItemsConditionDTO

sealed class ReadingsNavigation: NavigationAction {
    data class ToItemSearch(val searchCondition: MallSearchItemsConditionDTO): ReadingsNavigation()
}
