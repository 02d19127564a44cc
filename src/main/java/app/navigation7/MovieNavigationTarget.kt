/*
 * A closed set of movie navigation requests, so the when in navigate can cover both cases without
 * an else branch.
 */
package app.navigation7

import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

sealed class MovieNavigationTarget {
  data class ToDetail(
    val movieContent: MovieContentListItemDTO,
    val bookmarkViewState: BookmarkViewState
  ) : MovieNavigationTarget()
  data class ToChromeWebView(
    val url: String
  ) : MovieNavigationTarget()
}
