package jp.miratia.kinarinoapp.view.bookmarks;

import R6.n_2;

public interface BookmarkListProvider {
  /**
   * Returns the bookmarks as n_2.
   */
  n_2 getBookmarks();
}
