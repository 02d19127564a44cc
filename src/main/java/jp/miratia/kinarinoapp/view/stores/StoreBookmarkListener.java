package jp.miratia.kinarinoapp.view.stores;

import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * Bookmark add and remove for a mall store, each with its view state.
 */
public interface StoreBookmarkListener {
    void addBookmark(MallStoreDTO mallStore, BookmarkViewState viewState);

    void removeBookmark(MallStoreDTO mallStore, BookmarkViewState viewState);
}
