/*
 * Single-method callback that receives one MallTopDTO.MoreItemsButton.
 */
package jp.miratia.kinarinoapp.view.pickupitems;

import jp.miratia.dto.mall.MallTopDTO;

public interface MoreItemsButtonListener {
    void onMoreItemsButtonClicked(MallTopDTO.MoreItemsButton button);
}
