/*
 * Describes the four reading destinations the navigator can open. Each one carries the list-item
 * DTO for its screen together with the bookmark state to hand over, and the sealed hierarchy
 * forces any `when` to cover all four.
 */
package jp.miratia.kinarinoapp.navigation.readingsrich

import java.io.Serializable

import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * Marked Serializable, so an instance can only be serialized when its DTO and bookmark-state
 * fields are serializable too.
 */
sealed class ReadingsRichNavigation : Serializable {
    data class ToPress(val press: PressDTO, val bookmarkViewState: BookmarkViewState) :
        ReadingsRichNavigation()
    data class ToMovieContent(val movieContent: MovieContentListItemDTO, val bookmarkViewState: BookmarkViewState) :
        ReadingsRichNavigation()
    data class ToMagazine(val dto: MagazineListItemDTO, val bookmarkViewState: BookmarkViewState) :
        ReadingsRichNavigation()
    data class ToYoutubeContent(val youtubeContent: YoutubeContentListItemDTO, val bookmarkViewState: BookmarkViewState) : ReadingsRichNavigation()
}
