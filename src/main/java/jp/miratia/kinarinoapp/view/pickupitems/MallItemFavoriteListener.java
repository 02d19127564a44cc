/*
 * Single-method callback passing one mall item bundled with its track action.
 */
package jp.miratia.kinarinoapp.view.pickupitems;

import jp.miratia.dto.item.MallItemWithTrackActionDTO;

public interface MallItemFavoriteListener {
    void onMallItemFavorited(MallItemWithTrackActionDTO item);
}
