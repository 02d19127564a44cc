package jp.miratia.kinarinoapp.viewstate.coupon

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import jp.miratia.dto.core.coupon.CouponConstraintInfo

/**
 * Each constant holds its own ribbon pair, background and text color; the background and text
 * color apply only when the coupon is Receivable.
 */
enum class MiratiaCouponButtonType(
    @DrawableRes private val activeRibbonResourceId: Int,
    @DrawableRes private val inActiveRibbonResourceId: Int,
    @DrawableRes private val backgroundResourceId: Int,
    @ColorRes private val textColorResourceId: Int
) {
    Normal(
        2131231335,
        2131231337,
        2131231076,
        2131099795
    ),

    Mini(
        2131231336,
        2131231338,
        2131231076,
        2131099795
    ),

    ReceiveMini(
        2131231336,
        2131231338,
        2131230860,
        2131099682
    );

    @DrawableRes
    fun getRibbonResourceId(constraintType: CouponConstraintInfo.Type?): Int {
        // The ribbon is active for every type except NotReceivable, a wider test than background
        // and text color, which need Receivable.
        return if (constraintType != CouponConstraintInfo.Type.NotReceivable) activeRibbonResourceId
        else inActiveRibbonResourceId
    }

    @DrawableRes
    fun getBackgroundResourceId(constraintType: CouponConstraintInfo.Type?): Int {
        // Every non-Receivable type gets the same background, whatever the constant.
        return if (constraintType == CouponConstraintInfo.Type.Receivable) backgroundResourceId
        else 2131231040
    }

    @ColorRes
    fun getTextColorResourceId(constraintType: CouponConstraintInfo.Type?): Int {
        return if (constraintType == CouponConstraintInfo.Type.Receivable) textColorResourceId
        else 2131099794
    }

    fun isNormalAndReceivable(constraintType: CouponConstraintInfo.Type?): Boolean =
        this == MiratiaCouponButtonType.Normal && constraintType == CouponConstraintInfo.Type.Receivable
}
