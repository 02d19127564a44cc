/*
 * Treats any non-null CouponLinkDTO as an available coupon and null as unavailable.
 */
@file:JvmName("CouponLinkDTOKt")

package jp.miratia.dto.core.coupon

fun CouponLinkDTO?.isCouponAvailable(): Boolean {
    return this != null
}
