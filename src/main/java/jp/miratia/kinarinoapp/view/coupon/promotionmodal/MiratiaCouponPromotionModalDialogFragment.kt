/*
 * Dialog that promotes a single coupon. Its whole view comes from one data-binding layout, which
 * gets the DTO and this fragment. newInstance registers a fragment-result listener on the caller's
 * FragmentManager and stores the DTO in the arguments. dismissPromotion posts a result to the
 * parent fragment manager, and the listener then passes the DTO's coupon to the delegate.
 * showPromotion tracks the cancel action and closes the dialog without a result.
 */
package jp.miratia.kinarinoapp.view.coupon.promotionmodal

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.databinding.PromotionModalBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.miratia.dto.promotionmodal.PromotionModalDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalDialogFragment
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView
import app.binding.visibility.getParentFragmentManagerOrNull

class MiratiaCouponPromotionModalDialogFragment : PromotionModalDialogFragment(), PromotionModalView {

    companion object {
        private const val KEY_COUPON_DTO = "keyMiratiaCouponPromotionModalDTO"

        private const val FRAGMENT_TAG = "MiratiaCouponPromotionModal"
        @JvmStatic
        val fragmentTag: String
            get() = FRAGMENT_TAG

        fun newInstance(
            fragmentManager: FragmentManager?,
            lifecycleOwner: LifecycleOwner,
            dto: PromotionModalDTO.Content.MiratiaCouponPromotionModalDTO,
            delegate: CouponPromotionModalDialogFragment.CouponPromotionModalListener
        ): MiratiaCouponPromotionModalDialogFragment {
            // Unlike the multi-coupon dialog, the listener always selects dto.coupon. It is bound
            // to lifecycleOwner, and if fragmentManager is null nothing is registered.
            fragmentManager?.setFragmentResultListener(fragmentTag, lifecycleOwner) { _, _ ->
                delegate.onCouponSelected(dto.coupon)
            }
            return MiratiaCouponPromotionModalDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_COUPON_DTO, dto)
                }
            }
        }
    }

    /**
     * Read lazily from the arguments with the overload that fits the platform level. A missing DTO
     * throws at first access.
     */
    private val dto: PromotionModalDTO.Content.MiratiaCouponPromotionModalDTO by lazy {
        requireArguments().run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(KEY_COUPON_DTO, PromotionModalDTO.Content.MiratiaCouponPromotionModalDTO::class.java)
            } else {
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                getSerializable(KEY_COUPON_DTO) as PromotionModalDTO.Content.MiratiaCouponPromotionModalDTO?
            }!!
        }
    }

    override fun dismissPromotion() {
        // The action is tracked only when constraintInfo, its actionButton and that button's
        // catalyst are all non-null. The result is posted either way.
        dto.coupon.constraintInfo?.actionButton?.catalyst?.also {
            Catalyst.trackAction(it)
        }
        getParentFragmentManagerOrNull()?.setFragmentResult(fragmentTag, Bundle())
        dismissAllowingStateLoss()
    }

    override fun showPromotion() {
        dto.cancelButton.catalyst.also(Catalyst::trackAction)
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout gets this fragment as promotionModal, which gives the view access to its
        // dismissPromotion and showPromotion.
        val binding = DataBindingUtil.inflate<PromotionModalBinding>(
            LayoutInflater.from(context), R.layout.miratia_coupon_promotion_modal_dialog, null, false).apply {
            couponContent = dto
            promotionModal = this@MiratiaCouponPromotionModalDialogFragment
        }
        return MaterialAlertDialogBuilder(requireActivity(), R.style.ThemeOverlay_Miratia_AlertDialog)
            .setView(binding.root)
            .create().apply {
                // Outside taps are ignored, so the dialog closes only through dismissPromotion or
                // showPromotion.
                setCanceledOnTouchOutside(false)
            }
    }

    override fun onResume() {
        super.onResume()
        // The state is tracked on each resume, and only when the DTO has a catalyst.
        dto.catalyst?.also(Catalyst::trackState)
    }
}
