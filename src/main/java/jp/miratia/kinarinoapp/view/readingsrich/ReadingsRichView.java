/*
 * Rich readings screen contract that combines the list and bookmark delegates and adds nothing.
 */
package jp.miratia.kinarinoapp.view.readingsrich;

import reading.ReadingBookmarkButtonDelegate;
import reading.ReadingListViewDelegate;

public interface ReadingsRichView extends ReadingListViewDelegate, ReadingBookmarkButtonDelegate {


}
