/*
 * Combines the reading-list and reading-bookmark-button delegate interfaces into one type and adds
 * no methods.
 */
package jp.miratia.kinarinoapp.view.bookmarks.readings;

import reading.ReadingBookmarkButtonDelegate;
import reading.ReadingListViewDelegate;

public interface ReadingsBookmarksView extends ReadingListViewDelegate, ReadingBookmarkButtonDelegate {

}
