/*
 * Same null check as for CouponDisplayInfo: non-null CouponLinkDTO means available.
 */
@file:JvmName("CouponLinkDTOKt")

package jp.miratia.dto.coupon

fun CouponLinkDTO?.isCouponAvailable(): Boolean {
    return this != null
}
