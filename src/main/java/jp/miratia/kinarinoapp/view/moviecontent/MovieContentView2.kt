package jp.miratia.kinarinoapp.view.moviecontent

import jp.miratia.dto.moviecontent.MovieContentDetailDTO
import jp.miratia.kinarinoapp.view.util.BookmarkButtonView
import app.pocket.AddMyPocketHost

/**
 * Callbacks a movie content detail screen receives, including pocket and bookmark button events.
 */
interface MovieContentView2 : AddMyPocketHost, BookmarkButtonView.BookmarkButtonListener {
    fun showMovieContentDetail(movieContentListItem: MovieContentDetailDTO)
}
