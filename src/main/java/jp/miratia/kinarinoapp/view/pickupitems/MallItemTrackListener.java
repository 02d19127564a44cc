/*
 * Single-method callback passing one clicked mall item together with its track action.
 */
package jp.miratia.kinarinoapp.view.pickupitems;

import jp.miratia.dto.item.MallItemWithTrackActionDTO;

public interface MallItemTrackListener {
    void onMallItemClicked(MallItemWithTrackActionDTO item);
}
