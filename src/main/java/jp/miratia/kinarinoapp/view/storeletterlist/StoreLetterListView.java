/*
 * Screen contract that adds nothing to the store letter callbacks.
 */
package jp.miratia.kinarinoapp.view.storeletterlist;

import jp.miratia.kinarinoapp.view.store.StoreLetterListener;

public interface StoreLetterListView extends StoreLetterListener {

}
