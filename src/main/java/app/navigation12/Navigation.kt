/*
 * Describes the screen transitions that can be requested. Each case carries the item to open and
 * the bookmark state to pass along with it. The sealed hierarchy lets a handler match every
 * destination.
 */
package app.navigation12

import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * Four destinations exist: press, magazine, movie content and YouTube content.
 */
sealed class Navigation{
    data class ToPress(val press: PressDTO, val bookmarkViewState: BookmarkViewState)
        : Navigation()
    data class ToMagazine(val magazine: MagazineListItemDTO, val bookmarkViewState: BookmarkViewState)
        : Navigation()
    data class ToMovieContent(val movieContent: MovieContentListItemDTO, val bookmarkViewState: BookmarkViewState)
        : Navigation()
    data class ToYoutubeContent(val youtubeContent: YoutubeContentListItemDTO, val bookmarkViewState: BookmarkViewState)
        : Navigation()
}
