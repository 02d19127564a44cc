/*
 * Shows one coupon promotion item for a parent fragment. newInstance puts the item into the
 * arguments as a Serializable, and the lazy property reads it back on first use. onViewCreated
 * binds the item into the layout and sets this fragment as its CouponPromotionModalItemListener. A
 * state analytics event is sent on resume and on every user-visible-hint change, but only while
 * VisibilityUtils reports the fragment as visible. A confirm click sends an action event and then
 * passes the item's coupon to the parent if the parent implements CouponPromotionModalListener.
 */
package jp.miratia.kinarinoapp.view.coupon.promotionmodal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import app.databinding.CouponPromotionModalDialogItemBinding

import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.kinarinoapp.R
import app.common2.VisibilityUtils
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.webapi.dto.PromotionModalDTO
import jp.miratia.kinarinoapp.view.coupon.promotionmodal.CouponPromotionModalDialogFragment.CouponPromotionModalListener

/**
 * クーポン・プロモーション・モーダルダイアログ・アイテム・フラグメント
 */
class CouponPromotionModalDialogItemFragment: Fragment(), CouponPromotionModalItemListener {
    /**
     * view binding
     */
    private lateinit var binding: CouponPromotionModalDialogItemBinding

    /**
     * クーポン・プロモーション・モーダル・アイテム
     */
    private val couponPromotionModalItem: PromotionModalDTO.Content.CouponPromotionModalDTO.CouponPromotionModalItem by lazy {
        // This throws if the fragment has no arguments (requireArguments) or if the stored value
        // is not this type. newInstance stores the item under this key.
        this.requireArguments().getSerializable(KEY_COUPON_PROMOTION_MODAL_ITEM) as PromotionModalDTO.Content.CouponPromotionModalDTO.CouponPromotionModalItem
    }

    /**
     * 分析・状態を追跡する。
     */
    private fun trackState() {
        // Both onResume and setUserVisibleHint call this method. The visibility check limits state
        // events to times when the fragment is visible.
        if (VisibilityUtils.isVisible(this)) {
            // 分析・状態
            val catalyst = couponPromotionModalItem.catalyst
            Catalyst.track(AnalyticsInputImpl.State(catalyst.trackState, catalyst.parameters))
        }
    }

    /**
     * `onConfirmClick` callback
     */
    override fun onConfirmClick() {
        // 分析・アクション
        val catalyst = couponPromotionModalItem.confirmButton.catalyst
        Catalyst.track(AnalyticsInputImpl.Action(catalyst.trackAction, catalyst.parameters))

        // `onCouponSelected` を呼び出す。
        (parentFragment as? CouponPromotionModalListener)?.let {
            // If there is no parent, or the parent does not implement the listener, the click only
            // records the analytics action.
            it.onCouponSelected(couponPromotionModalItem.coupon)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        DataBindingUtil.inflate<CouponPromotionModalDialogItemBinding>(inflater, R.layout.coupon_promotion_modal_dialog_item, container, false).let {
            // binding is lateinit, so onViewCreated depends on this assignment happening first.
            binding = it
            return it.root
        }
    }

    override fun onResume() {
        super.onResume()

        trackState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setCouponPromotionModalItem(couponPromotionModalItem)
        // Gives the layout this fragment as its listener, which is the path to onConfirmClick.
        binding.setListener(this)

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        trackState()
    }

    companion object {
        private const val KEY_COUPON_PROMOTION_MODAL_ITEM = "keyCouponPromotionModalItem"

        /**
         * ファクトリー・メソッド
         *
         * @param couponPromotionModalItem クーポン・プロモーション・モーダル・アイテム
         */
        fun newInstance(
                couponPromotionModalItem: PromotionModalDTO.Content.CouponPromotionModalDTO.CouponPromotionModalItem
        ) =
                CouponPromotionModalDialogItemFragment().apply {
                    // The item goes into the Bundle as a Serializable under the key that the lazy
                    // property reads.
                    arguments = Bundle().apply {
                        putSerializable(KEY_COUPON_PROMOTION_MODAL_ITEM, couponPromotionModalItem)
                    }
                }
    }
}
