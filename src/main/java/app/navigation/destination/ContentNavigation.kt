/*
 * Describes each content screen the app can open as a sealed set of destinations. Each one carries
 * the list item DTO to display and the BookmarkViewState the target screen starts from.
 * ContentNavigator consumes these values and turns each one into an activity intent.
 */
package app.navigation.destination

import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

sealed class ContentNavigation {

    data class ToPress(
        val press: PressDTO,
        val bookmarkViewState: BookmarkViewState
    ): ContentNavigation()

    data class ToMagazine(
        val magazine: MagazineListItemDTO,
        val bookmarkViewState: BookmarkViewState
    ): ContentNavigation()

    data class ToMovieContent(
        val movieContent: MovieContentListItemDTO,
        val bookmarkViewState: BookmarkViewState
    ): ContentNavigation()

    data class ToYoutubeContent(
        val youtubeContent: YoutubeContentListItemDTO,
        val bookmarkViewState: BookmarkViewState
    ): ContentNavigation()
}
