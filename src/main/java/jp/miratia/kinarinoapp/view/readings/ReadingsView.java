/*
 * Marker type for the readings screen that adds nothing to ReadingListViewDelegate.
 */
package jp.miratia.kinarinoapp.view.readings;

import reading.ReadingListViewDelegate;

public interface ReadingsView extends ReadingListViewDelegate {


}
