/*
 * Receives a store letter DTO once it has loaded.
 */
package jp.miratia.kinarinoapp.view.store;

import jp.miratia.dto.storeletter.StoreLetterDTO;

public interface StoreLetterListener {

    void onLetterLoaded(StoreLetterDTO letter);
}
