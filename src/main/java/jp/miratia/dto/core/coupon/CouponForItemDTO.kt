/*
 * Treats any non-null coupon display info as an available coupon.
 */
package jp.miratia.dto.core.coupon

val CouponDisplayInfo?.isCouponAvailable: Boolean
    inline get() = this != null
