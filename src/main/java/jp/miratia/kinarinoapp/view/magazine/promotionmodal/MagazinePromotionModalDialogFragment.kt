/*
 * Shows a promotion modal for a single magazine and reports a selection through the
 * FragmentManager result API instead of a target fragment. newInstance registers a result listener
 * under TAG that closes over the DTO and the delegate, then stores the DTO in the arguments.
 * dismissPromotion later posts an empty result under the same key, which fires that listener with
 * the captured magazine. The other button callback and onResume only record analytics.
 */
package jp.miratia.kinarinoapp.view.magazine.promotionmodal

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.binding.visibility.getParentFragmentManagerOrNull
import app.databinding.PromotionModalBinding8
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.promotionmodal.PromotionModalDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalDialogFragment
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView

class MagazinePromotionModalDialogFragment : PromotionModalDialogFragment(), PromotionModalView {
    companion object {
        /**
         * Key shared by the result listener and setFragmentResult; a FragmentManager keeps one
         * listener per key, so each new instance replaces the previous registration.
         */
        private val TAG = "MagazinePromotionModal"

        fun newInstance(
            fragmentManager: FragmentManager?,
            lifecycleOwner: LifecycleOwner,
            magazinePromotionModalDTO: PromotionModalDTO.Content.MagazinePromotionModalDTO,
            delegate: Listener
        ): MagazinePromotionModalDialogFragment {
            // With a null manager nothing is registered, and a later selection reaches no
            // delegate. The listener fires only while lifecycleOwner is at least started and is
            // removed when the owner is destroyed. The result Bundle is ignored because the
            // magazine comes from the closure.
            fragmentManager?.setFragmentResultListener(TAG, lifecycleOwner) { _, _ ->
                delegate.onMagazineSelected(magazinePromotionModalDTO.magazine)
            }
            return MagazinePromotionModalDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("keyMagazinePromotionModalDTO", magazinePromotionModalDTO)
                }
            }
        }
    }

    interface Listener {
        fun onMagazineSelected(magazine: MagazineListItemDTO)
    }

    private val magazinePromotionModalDTO by lazy {
        val bundle = requireArguments()
        // API 33 adds a typed getSerializable, and older releases use the deprecated untyped call
        // with a nullable cast.
        val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(
                "keyMagazinePromotionModalDTO",
                PromotionModalDTO.Content.MagazinePromotionModalDTO::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(
                "keyMagazinePromotionModalDTO"
            ) as PromotionModalDTO.Content.MagazinePromotionModalDTO?
        }
        // Throws when the argument is missing, so the fragment must be created through
        // newInstance.
        serializable!!
    }

    /**
     * The result reaches the delegate only if the parent manager used here is the FragmentManager
     * given to newInstance; otherwise it is stored there with no listener to receive it.
     */
    override fun dismissPromotion() {
        Catalyst.trackAction(magazinePromotionModalDTO.actionButton.catalyst)
        // Delivers the result to the listener registered in newInstance
        getParentFragmentManagerOrNull()?.setFragmentResult(TAG, Bundle())
        dismissAllowingStateLoss()
    }

    /**
     * Records the cancel button's analytics entry and closes; no result is posted, so the delegate
     * is not called.
     */
    override fun showPromotion() {
        Catalyst.trackAction(magazinePromotionModalDTO.cancelButton.catalyst)
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DataBindingUtil.inflate<PromotionModalBinding8>(
            LayoutInflater.from(context),
            R.layout.magazine_promotion_modal_dialog, null, false
        )
        binding.promotionModal = this
        binding.image = magazinePromotionModalDTO.image
        binding.title = magazinePromotionModalDTO.actionButton.title
        // The title and text come from the action and cancel buttons' titles.
        binding.text = magazinePromotionModalDTO.cancelButton.title
        val dialog = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogThemeOverlay)
            .setView(binding.root)
            .create()
        // Outside taps are ignored, so the dialog ends through a button callback or the back key.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // The catalyst is used without a null check and is tracked on every resume, including
        // returns from the background.
        Catalyst.trackState(magazinePromotionModalDTO.catalyst)
    }
}
