/*
 * Click callback for movie list items that also inherits TextLinkDelegate; each click passes the
 * item, its BookmarkViewState and a CatalystTrackActionDTO together.
 */
package jp.miratia.kinarinoapp.view.moviecontents;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.moviecontent.MovieContentListItemDTO;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

import app.link.TextLinkDelegate;

public interface MovieContentListListener extends TextLinkDelegate {

    void onItemClicked(MovieContentListItemDTO item,
                       BookmarkViewState viewState,
                       CatalystTrackActionDTO catalyst);
}
