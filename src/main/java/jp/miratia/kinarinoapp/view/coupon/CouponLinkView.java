/*
 * Callback interface told when a coupon link is clicked.
 */
package jp.miratia.kinarinoapp.view.coupon;

import jp.miratia.dto.core.coupon.CouponLinkDTO;

public interface CouponLinkView {
  void onCouponLinkClicked(CouponLinkDTO couponLinkDTO);
}
