/*
 * Dialog that promotes coupons. Its layout changes with the number of coupons. newInstance
 * registers a fragment-result listener on the caller's FragmentManager and puts the DTO into the
 * arguments. The fragment reads the DTO back lazily. onCreateDialog builds the view, and for
 * several coupons it fills the CouponPromotionModalDialogEpoxyController. dismissPromotion posts a
 * result under fragmentTag to the parent fragment manager, which fires that listener.
 * showPromotion only closes the dialog.
 */
package jp.miratia.kinarinoapp.view.coupon.promotionmodal

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.common2.setHiraginoWeight
import app.common2.setTintColor
import app.databinding.CouponPromotionBinding2
import app.databinding.CouponPromotionModalBindingBase
import app.databinding.ItemBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.dto.promotionmodal.PromotionModalDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalDialogFragment
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView
import app.binding.visibility.getParentFragmentManagerOrNull
import app.binding.visibility.setVisibleOrGone

class CouponPromotionModalDialogFragment : PromotionModalDialogFragment(), PromotionModalView {

    interface CouponPromotionModalListener {
        fun onMoreCouponRequested()
        fun onCouponSelected(coupon: CouponDTO)
    }

    companion object {
        private const val KEY_COUPON_DTO = "keyCouponPromotionModalDTO"

        private const val FRAGMENT_TAG = "CouponPromotionModal"
        @JvmStatic
        val fragmentTag: String
            get() = FRAGMENT_TAG

        /**
         * The listener has to be registered on the manager that will later receive
         * setFragmentResult under fragmentTag, or the delegate is never called. If fragmentManager
         * is null, no listener is set, but the dialog is still returned.
         */
        fun newInstance(
            fragmentManager: FragmentManager?,
            lifecycleOwner: LifecycleOwner,
            dto: PromotionModalDTO.Content.CouponPromotionModalDTO,
            delegate: CouponPromotionModalListener): CouponPromotionModalDialogFragment {
            // A non-empty moreCouponText wins: the delegate gets onMoreCouponRequested and no
            // coupon is selected. Otherwise the first coupon is passed to onCouponSelected. An
            // empty coupon list calls nothing.
            fragmentManager?.setFragmentResultListener(fragmentTag, lifecycleOwner) { _, _ ->
                if (dto.moreCouponText.orEmpty().isNotEmpty()) {
                    delegate.onMoreCouponRequested()
                    return@setFragmentResultListener
                }

                dto.coupons.firstOrNull()?.let {
                    delegate.onCouponSelected(it)
                }
            }
            return CouponPromotionModalDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_COUPON_DTO, dto)
                }
            }
        }
    }

    /**
     * From TIRAMISU on, the typed getSerializable overload is used, and before that the untyped
     * one is cast. The !! throws if the arguments hold no DTO under the key.
     */
    private val dto: PromotionModalDTO.Content.CouponPromotionModalDTO by lazy {
        requireArguments().run { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializable(KEY_COUPON_DTO, PromotionModalDTO.Content.CouponPromotionModalDTO::class.java)
        } else {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            getSerializable(KEY_COUPON_DTO) as PromotionModalDTO.Content.CouponPromotionModalDTO?
        }!!}
    }

    private val controller: CouponPromotionModalDialogEpoxyController by lazy {
        CouponPromotionModalDialogEpoxyController()
    }

    /**
     * Tracks the confirm button's action, then posts an empty result bundle, which triggers the
     * listener from newInstance.
     */
    override fun dismissPromotion() {
        dto.confirmButton.catalyst.also(Catalyst::trackAction)
        getParentFragmentManagerOrNull()?.setFragmentResult(fragmentTag, Bundle())
        dismissAllowingStateLoss()
    }

    /**
     * Tracks the cancel button's action and closes the dialog without posting a result, so the
     * delegate is not called.
     */
    override fun showPromotion() {
        dto.cancelButton.catalyst.also(Catalyst::trackAction)
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ItemBinding.inflate(layoutInflater).apply {
            bindView()
        }
        return MaterialAlertDialogBuilder(requireActivity(), R.style.ThemeOverlay_Miratia_AlertDialog)
                .setView(binding.root)
                .create().apply {
                    // Taps outside the dialog do not close it, so it only closes through these two
                    // methods.
                    setCanceledOnTouchOutside(false)
                }
    }

    private fun ItemBinding.bindView() = apply {
        contentBinding.apply {
            index = resources.getColor(R.color.thanks_coupon, null)
            firstText = dto.headerText
            secondText = dto.supplementText
        }

        // Exactly one coupon gets the single-coupon layout with confirm button and message. Any
        // other count, zero included, gets the list layout backed by the Epoxy controller.
        val binding = when (dto.coupons.size) {
            1 -> CouponPromotionBinding2.inflate(layoutInflater).apply {
                confirmButton = dto.confirmButton
                coupon = dto.coupons.first()
                message = dto.moreCouponText
            }

            else -> CouponPromotionModalBindingBase.inflate(layoutInflater).apply {
                coupon = dto
                content.recyclerView.adapter = controller.adapter
            }
        }
        bannerFrame.addView(binding.root)

        // Tapping the frame takes the same path as confirming.
        frame.setOnClickListener { dismissPromotion() }
        title.apply {
            setHiraginoWeight(HiraginoSansWeight.W5)
            text = dto.confirmButton.text
        }
        image.setTintColor(R.color.kinalinoNaviBlue)
        caption.apply {
            // The expiry caption shows only for exactly one coupon with no moreCouponText. For
            // example, one coupon with an empty moreCouponText shows its endDate, and two coupons
            // hide the caption.
            setVisibleOrGone(dto.coupons.size == 1 && dto.moreCouponText.orEmpty().isEmpty())
            setHiraginoWeight(HiraginoSansWeight.W5)
            text = dto.coupons.firstOrNull()?.endDate ?: ""
        }
        footerBinding.apply {
            title = dto.cancelButton.title
            // The footer gets this fragment as its PromotionModalView.
            promotion = this@CouponPromotionModalDialogFragment
        }
        // Called for every layout, so in the single-coupon case the controller gets data but its
        // adapter is not attached to any list.
        controller.setData(dto.coupons)
    }

    override fun onResume() {
        super.onResume()
        // The state is tracked on every resume, not only when the dialog is first created.
        Catalyst.trackState(dto.catalyst)
    }
}
