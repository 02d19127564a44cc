/*
 * Single-method callback that receives a brand more-items button, a gift key and a target link
 * path string.
 */
package jp.miratia.kinarinoapp.view.pickupitems;

import jp.miratia.dto.gift.MallItemsGiftDTO;
import jp.miratia.dto.mall.MallTopDTO;

public interface MoreItemsBrandListener {
    void onMoreItemsBrandClicked(
            MallTopDTO.MoreItemsButtonForBrand button,
            MallItemsGiftDTO.GiftKey giftKey,
            String targetLinkPath
    );
}
