/*
 * Combines the reading-bookmark-button and reading-list delegate interfaces into one type and adds
 * no methods.
 */
package jp.miratia.kinarinoapp.view.contents.serialization;

import reading.ReadingBookmarkButtonDelegate;
import reading.ReadingListViewDelegate;

public interface SerializationContentsView extends ReadingBookmarkButtonDelegate, ReadingListViewDelegate {
}
