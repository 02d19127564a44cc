/*
 * Describes one coupon link. Its constraint_info may be null, but catalyst tracking data is always
 * required.
 */
package jp.miratia.dto.core.coupon

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * The type falls back to Store when a caller does not pass one.
 */
data class CouponLinkDTO(
    val id: Int,
    val type: CouponType = CouponType.Store,
    val title: String,
    val deadline: String,
    @Json(name = "constraint_info")
    val constraintInfo: CouponConstraintInfo?,
    val catalyst: CatalystTrackActionDTO,
) : Serializable
