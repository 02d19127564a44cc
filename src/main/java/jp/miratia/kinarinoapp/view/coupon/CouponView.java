/*
 * Callback surface for the coupon screen. It merges coupon selection tracking, mall-item tracking,
 * item bookmark buttons, refreshing and two-choice dialog results with coupon events: coupons
 * loaded, a store selected with tracking, constraint info loaded and a bare tracking action.
 */
package jp.miratia.kinarinoapp.view.coupon;

import bookmark.ItemBookmarkButtonDelegate;

import jp.miratia.component.core.util.TwoChoicesDialogFragment;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.core.coupon.CouponConstraintInfo;
import jp.miratia.dto.store.MallStoreWithCatalystTrackActionDTO;
import jp.miratia.kinarinoapp.view.items.MallItemTrackListener;
import jp.miratia.kinarinoapp.view.util.Refreshable;

public interface CouponView extends
    CouponTrackView,
    MallItemTrackListener,
    ItemBookmarkButtonDelegate,
    Refreshable,
    TwoChoicesDialogFragment.Listener {

  void onCouponsLoaded();

  void onStoreSelected(MallStoreWithCatalystTrackActionDTO mallStoreWithCatalystTrackActionDTO);

  void onConstraintInfoLoaded(CouponConstraintInfo couponConstraintInfo);

  void onCatalystTrack(CatalystTrackActionDTO catalystTrackActionDTO);
}
