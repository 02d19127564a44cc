/*
 * View contract that inherits TextLinkDelegate and adds one method taking a list item with its
 * BookmarkViewState.
 */
package jp.miratia.kinarinoapp.view.moviecontents;

import jp.miratia.dto.moviecontent.MovieContentListItemDTO;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

import app.link.TextLinkDelegate;

public interface MovieContentListView extends TextLinkDelegate {

    void updateBookmark(MovieContentListItemDTO item, BookmarkViewState viewState);

}
