/*
 * Callback interface that receives a coupon action together with its tracking action.
 */
package jp.miratia.kinarinoapp.view.coupon;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.coupon.CouponDTO;

public interface CouponCatalystView {

  void onCouponAction(CouponDTO couponDTO, CatalystTrackActionDTO catalystTrackActionDTO);
}
