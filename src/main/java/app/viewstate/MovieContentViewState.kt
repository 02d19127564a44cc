package app.viewstate

import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import java.io.Serializable

/**
 * The movie content screen's state: the list item once known (from the intent or the detail
 * response) and its bookmark state.
 */
data class MovieContentViewState(
    val dto: MovieContentListItemDTO?,
    val bookmarkViewState: BookmarkViewState?,
) : Serializable {
    /** Empty until the list item is known. */
    val title: String
        get() = dto?.title.orEmpty()
}
