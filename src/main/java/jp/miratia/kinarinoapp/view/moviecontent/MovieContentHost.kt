package jp.miratia.kinarinoapp.view.moviecontent

import jp.miratia.dto.moviecontent.MovieContentDetailDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.kinarinoapp.view.util.BookmarkButtonView
import app.pocket.AddMyPocketHost

/**
 * Callbacks a movie content detail screen receives, including pocket and bookmark button events.
 */
interface MovieContentHost : AddMyPocketHost, BookmarkButtonView.BookmarkButtonListener {
    fun showMovieContentDetail(movieContentListItem: MovieContentDetailDTO)

    /** The content's type, once the loaded detail tells it; analytics names carry it. */
    fun setContentType(type: MovieContentListItemDTO.Type)

    /** How far the content has scrolled, from 0 to 1; the toolbar fades in with it. */
    fun onScrollChanged(scrollRatio: Float)
}
