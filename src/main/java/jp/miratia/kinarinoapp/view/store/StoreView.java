/*
 * Store screen contract that gathers mall item, store info, bookmark, letter, coupon link and
 * notification link callbacks. It adds methods for showing a title and a message.
 */
package jp.miratia.kinarinoapp.view.store;

import bookmark.ItemBookmarkButtonDelegate;
import notification.NotificationLinkHandler;

import jp.miratia.kinarinoapp.view.coupon.CouponLinkView;
import jp.miratia.kinarinoapp.view.items.MallItemListener;
import jp.miratia.kinarinoapp.view.util.BookmarkButtonView;

public interface StoreView extends MallItemListener, StoreInfoDistributorListener, BookmarkButtonView.BookmarkButtonListener, StoreLetterListener, ItemBookmarkButtonDelegate, CouponLinkView, NotificationLinkHandler {

    void showTitle(String title);

    void showMessage(String message);

}
