package jp.miratia.kinarinoapp.view.contents.recent;

import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;
import reading.ReadingBookmarkButtonDelegate;
import reading.ReadingListViewDelegate;

/**
 * Joins the two reading delegates; an ad row's tap is passed on as the reading row it stands for.
 */
public interface RecentContentsView extends ReadingListViewDelegate, ReadingBookmarkButtonDelegate {
    void dispatchReadingAction(ReadingListElementViewState viewState, BookmarkViewState bookmarkViewState);
}
