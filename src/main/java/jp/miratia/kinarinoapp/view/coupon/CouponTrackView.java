/*
 * Callback interface that receives a selected coupon together with the tracking action for the
 * selection.
 */
package jp.miratia.kinarinoapp.view.coupon;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.coupon.CouponDTO;

public interface CouponTrackView {
  void onCouponSelected(CouponDTO couponDTO, CatalystTrackActionDTO catalystTrackActionDTO);
}
