package jp.miratia.kinarinoapp.view.coupon.promotionmodal

/**
 * Clicks on one page of the coupon promotion modal.
 */
interface CouponPromotionModalItemListener {
    fun onConfirmClick()
}
