/*
 * Single-method callback that receives the MallTopDTO.MoreItemsButton shown as a footer.
 */
package jp.miratia.kinarinoapp.view.pickupitems;

import jp.miratia.dto.mall.MallTopDTO;

public interface MoreItemsFooterListener {
    void onMoreItemsFooterClicked(MallTopDTO.MoreItemsButton button);
}
