/*
 * Describes the screens the app can open as a closed set of targets, each carrying the data its
 * screen needs.
 */
package app.navigation2

import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

sealed class Navigation {

  data class ToDetail(val dto: MallItemDTO, val pageName: String) : Navigation()
  data class ToWebView(val url: String, val name: String = "") : Navigation()
  /**
   * A null title is passed unchanged to the search condition that NavigationHandler builds from
   * this target.
   */
  data class ToSearchResult(val dto: MallSearchItemsConditionDTO, val title: String? = null) : Navigation()
  data class ToStore(val store: MallStoreDTO, val bookmarkViewState: BookmarkViewState) : Navigation()
}
