/*
 * Single-method callback passing one store letter bundled with its track action.
 */
package jp.miratia.kinarinoapp.view.pickupitems;

import jp.miratia.dto.storeletter.StoreLetterWithTrackActionDTO;

public interface StoreLetterTrackListener {
    void onStoreLetterTracked(StoreLetterWithTrackActionDTO storeLetter);
}
