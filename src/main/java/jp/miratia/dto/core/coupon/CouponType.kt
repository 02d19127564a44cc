/*
 * Lists the coupon kinds; JSON "store" and "miratia" map to Store and Miratia.
 */
package jp.miratia.dto.core.coupon

import com.squareup.moshi.Json

enum class CouponType {
    @Json(name = "store")
    Store,

    @Json(name = "miratia")
    Miratia
}
