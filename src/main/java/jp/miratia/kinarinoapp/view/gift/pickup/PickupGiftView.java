/*
 * Joins five callback interfaces, from mall item clicks to web view banners, into one view
 * contract declaring no methods of its own.
 */
package jp.miratia.kinarinoapp.view.gift.pickup;

import banner.WebViewBannerDelegate;

import bookmark.ItemBookmarkButtonDelegate;

import jp.miratia.kinarinoapp.view.items.MallItemListener;
import jp.miratia.kinarinoapp.view.pickupitems.MoreItemsBrandListener;

public interface PickupGiftView
    extends MallItemListener,
        ItemBookmarkButtonDelegate,
        MoreItemsBrandListener,
        PickupGiftListener,
        WebViewBannerDelegate {
}
