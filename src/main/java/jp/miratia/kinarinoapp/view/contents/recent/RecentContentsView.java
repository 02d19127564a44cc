package jp.miratia.kinarinoapp.view.contents.recent;

import reading.ReadingBookmarkButtonDelegate;
import reading.ReadingListViewDelegate;

/**
 * Declares nothing of its own; it only joins the two reading delegates.
 */
public interface RecentContentsView extends ReadingListViewDelegate, ReadingBookmarkButtonDelegate {
}
