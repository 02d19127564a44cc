/*
 * Maps a coupon button style and a coupon's constraint type, which may be null, to drawable and
 * color resources. Each constant holds its own active and inactive ribbon, background and text
 * color. The getters return these only in certain states and otherwise fall back to shared
 * not-receivable resources.
 */
package jp.miratia.kinarinoapp.viewstate.coupon

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import jp.miratia.dto.core.coupon.CouponConstraintInfo
import jp.miratia.kinarinoapp.R

enum class MiratiaCouponButtonType(
    @DrawableRes private val activeRibbonResourceId: Int,
    @DrawableRes private val inActiveRibbonResourceId: Int,
    @DrawableRes private val backgroundResourceId: Int,
    @ColorRes private val textColorResourceId: Int
) {
    Normal(
        R.drawable.ic_coupon_ribbon_active,
        R.drawable.ic_coupon_ribbon_inactive,
        R.drawable.bg_coupon_button_receivable,
        R.color.gray_darker
    ),

    Mini(
        R.drawable.ic_coupon_ribbon_active_mini,
        R.drawable.ic_coupon_ribbon_inactive_mini,
        R.drawable.bg_coupon_button_receivable,
        R.color.gray_darker
    ),

    ReceiveMini(
        R.drawable.ic_coupon_ribbon_active_mini,
        R.drawable.ic_coupon_ribbon_inactive_mini,
        R.drawable.bg_coupon_button_receive_mini,
        R.color.blue
    );

    @DrawableRes
    fun getRibbonResourceId(constraintType: CouponConstraintInfo.Type?): Int {
        // Only NotReceivable selects the inactive ribbon. Null and every other type, including
        // Receivable, select the active one.
        return if (constraintType != CouponConstraintInfo.Type.NotReceivable) activeRibbonResourceId
        else inActiveRibbonResourceId
    }

    @DrawableRes
    fun getBackgroundResourceId(constraintType: CouponConstraintInfo.Type?): Int {
        // This check is stricter than the ribbon check, because only Receivable gets the style's
        // background. For example, Mini with a null type gets the active mini ribbon but
        // bg_coupon_button_not_receivable.
        return if (constraintType == CouponConstraintInfo.Type.Receivable) backgroundResourceId
        else R.drawable.bg_coupon_button_not_receivable
    }

    @ColorRes
    fun getTextColorResourceId(constraintType: CouponConstraintInfo.Type?): Int {
        return if (constraintType == CouponConstraintInfo.Type.Receivable) textColorResourceId
        else R.color.gray_dark
    }

    /**
     * This is true only for the Normal style combined with the Receivable type.
     */
    fun isNormalAndReceivable(constraintType: CouponConstraintInfo.Type?): Boolean =
        this == MiratiaCouponButtonType.Normal && constraintType == CouponConstraintInfo.Type.Receivable
}
