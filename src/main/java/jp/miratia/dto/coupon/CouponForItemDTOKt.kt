/*
 * Any non-null CouponDisplayInfo counts as an available coupon; null means none.
 */
@file:JvmName("CouponForItemDTOKt")

package jp.miratia.dto.coupon

fun CouponDisplayInfo?.isCouponAvailable(): Boolean {
    return this != null
}
