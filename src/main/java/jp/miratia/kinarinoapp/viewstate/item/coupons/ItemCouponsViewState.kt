/*
 * Immutable, serializable view state pairing an optional coupon-link list with its loading view
 * state.
 */
package jp.miratia.kinarinoapp.viewstate.item.coupons

import java.io.Serializable

import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.core.coupon.CouponLinkDTO

data class ItemCouponsViewState(
    val contents: List<CouponLinkDTO>?,
    val loadingViewState: LoadingViewState
) : Serializable
