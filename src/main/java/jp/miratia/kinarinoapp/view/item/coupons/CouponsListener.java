/*
 * Extends the coupon link contract with one request to refresh coupons.
 */
package jp.miratia.kinarinoapp.view.item.coupons;

import jp.miratia.kinarinoapp.view.coupon.CouponLinkView;

public interface CouponsListener
    extends
        CouponLinkView {
  void refreshCoupons();
}
