/*
 * Gathers seventeen callback interfaces into one listener type and adds two callbacks that take
 * MallTopDTO parts. The gathered interfaces cover catalyst, mall item, more-items, genre, banner,
 * store-letter, topic, store-bookmark, readings, notification-link and coupon events. One
 * implementer must satisfy every inherited method. PickupItemsBindCallback keeps an instance of
 * this type and passes it to PickupItemsEpoxyController.slideItemsCallback on each bind.
 */
package jp.miratia.kinarinoapp.view.pickupitems;

import banner.TopicBannerDelegate;
import banner.WebViewBannerDelegate;

import notification.NotificationLinkHandler;
import banner.SaleBannerDelegate;

import jp.miratia.dto.mall.MallTopDTO;
import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichView;
import jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener;
import jp.miratia.kinarinoapp.view.topic.TopicActionListener;

public interface PickupItemsListener
        extends CatalystTrackListener,
        MoreItemsFooterListener,
        CatalystSelectListener,
        CatalystViewListener,
        MallItemFavoriteListener,
        MallItemTrackListener,
        MoreItemsButtonListener,
        GenreSelectListener,
        SaleBannerDelegate,
        TopicBannerDelegate,
        StoreLetterTrackListener,
        TopicActionListener,
        WebViewBannerDelegate,
        StoreBookmarkListener,
        ReadingsRichView,
        NotificationLinkHandler,
        CouponClickListener {

    void onMoreItemsBrandShown(MallTopDTO.MoreItemsButtonForBrand button);

    void onPickupWebViewOpened(MallTopDTO.SortableContent.PickupWebView.PickupContentWebView content);
}
