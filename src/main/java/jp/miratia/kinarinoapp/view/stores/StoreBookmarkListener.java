package jp.miratia.kinarinoapp.view.stores;

import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * Bookmark add and remove for a mall store, each with its view state.
 */
public interface StoreBookmarkListener {
    void addBookmark(MallStoreDTO mallStore, BookmarkViewState viewState);

    void removeBookmark(MallStoreDTO mallStore, BookmarkViewState viewState);

    /**
     * The store row's taps (StoreItemBinding): the row itself opens the store as the tile's tap does
     * through removeBookmark, and its bookmark area toggles through addBookmark.
     */
    default void onStoreClick(MallStoreDTO mallStore, BookmarkViewState viewState) {
        removeBookmark(mallStore, viewState);
    }

    default void onBookmarkClick(MallStoreDTO mallStore, BookmarkViewState viewState) {
        addBookmark(mallStore, viewState);
    }
}
