/*
 * Two callbacks that both take a CatalystTrackActionDTO: one pairs it with a CouponDTO, the other
 * passes it alone.
 */
package jp.miratia.kinarinoapp.view.pickupitems;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.coupon.CouponDTO;

public interface CouponClickListener {
    void onCouponClicked(CouponDTO coupon, CatalystTrackActionDTO trackAction);

    void onCatalystAction(CatalystTrackActionDTO trackAction);
}
