package jp.miratia.kinarinoapp.view.bookmarks;

import io.reactivex.rxjava3.core.Observable;

public interface BookmarkListProvider {
  /**
   * Returns the bookmarks as Observable.
   */
  Observable<String> getBookmarks();
}
