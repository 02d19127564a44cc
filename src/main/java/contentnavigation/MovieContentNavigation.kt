package contentnavigation

import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.kinarinoapp.viewstate.teacher.TeacherHeaderViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * Where the movie content screen sends the user: the teacher's page, another movie, or a link.
 */
sealed class MovieContentNavigation {
    data class ShowTeacher(val teacherHeaderViewState: TeacherHeaderViewState) : MovieContentNavigation()

    data class ShowMovieContent(
        val movieContent: MovieContentListItemDTO,
        val bookmarkViewState: BookmarkViewState,
    ) : MovieContentNavigation()

    data class OpenUrl(val url: String) : MovieContentNavigation()
}
