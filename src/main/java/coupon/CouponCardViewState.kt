/*
 * Works out a coupon card's display flags and color resource ids from a CouponDTO. Each value is
 * computed once, when the state is constructed.
 */
package coupon

import jp.miratia.dto.core.coupon.CouponConstraintInfo
import jp.miratia.dto.core.coupon.CouponType
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.kinarinoapp.R

data class CouponCardViewState(
    val dto: CouponDTO
) {
    /**
     * JvmName makes Java callers see isMiratia() rather than getMiratia().
     */
    @get:JvmName("isMiratia")
    val miratia: Boolean = dto.type == CouponType.Miratia

    @get:JvmName("hasExistMessage")
    val existMessage: Boolean = dto.constraintInfo?.existMessage ?: false

    // Resource ids; a Miratia coupon that cannot be received gets its own pair.
    val labelRes: Int = if (dto.type == CouponType.Miratia) {
        // A null constraintInfo takes the else branch. For example, a Miratia coupon with no
        // constraint gets gray_darkest and copper, the same as a non-Miratia coupon.
        if (dto.constraintInfo?.type == CouponConstraintInfo.Type.NotReceivable) {
            R.color.gray_dark
        } else {
            R.color.gray_darkest
        }
    } else {
        R.color.gray_darkest
    }

    val backgroundRes: Int = if (dto.type == CouponType.Miratia) {
        if (dto.constraintInfo?.type == CouponConstraintInfo.Type.NotReceivable) {
            R.color.gray
        } else {
            R.color.copper
        }
    } else {
        R.color.copper
    }
}
