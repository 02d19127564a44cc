/*
 * Shows a promotion modal for a magazine index, built from a DTO carried in the fragment
 * arguments, and reports a selection to the target fragment. newInstance stores the DTO and the
 * target, and onAttach casts that target to Listener. onCreateDialog binds the DTO to the layout.
 * Each of the two button callbacks records an analytics action and closes the dialog, and one of
 * them also hands the index to the listener.
 */
package jp.miratia.kinarinoapp.view.magazine.promotionmodal

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.AbstractPromotionModalBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.miratia.dto.magazine.MagazineIndexDTO
import jp.miratia.dto.promotionmodal.PromotionModalDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalDialogFragment
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView

class MagazineIndexPromotionModalDialogFragment : PromotionModalDialogFragment(), PromotionModalView {
    companion object {
        fun newInstance(
            requestCode: Int,
            targetFragment: Fragment,
            magazineIndexPromotionModalDTO: PromotionModalDTO.Content.MagazineIndexPromotionModalDTO
        ): MagazineIndexPromotionModalDialogFragment {
            return MagazineIndexPromotionModalDialogFragment().apply {
                // The target set here is what onAttach casts to Listener, so the caller must pass
                // a fragment that implements Listener for selections to arrive.
                setTargetFragment(targetFragment, requestCode)
                arguments = Bundle().apply {
                    // This key must match the one read by the lazy property below; if they differ,
                    // the cast there throws on first use.
                    putSerializable("keyMagazineIndexPromotionModalDTO", magazineIndexPromotionModalDTO)
                }
            }
        }
    }

    interface Listener {
        fun onIndexSelected(index: MagazineIndexDTO)
    }

    /**
     * Lazy because property initializers run at construction, before newInstance attaches the
     * arguments; requireArguments throws if the fragment was created without them.
     */
    private val magazineIndexPromotionModalDTO by lazy {
        requireArguments().getSerializable(
            "keyMagazineIndexPromotionModalDTO"
        ) as PromotionModalDTO.Content.MagazineIndexPromotionModalDTO
    }

    private val magazineIndexDTO by lazy {
        magazineIndexPromotionModalDTO.magazineIndex
    }

    private var listener: Listener? = null

    /**
     * Records the action button's analytics entry, hands the index to the listener when onAttach
     * found one, then closes; with no listener the selection is dropped without error.
     */
    override fun dismissPromotion() {
        Catalyst.trackAction(magazineIndexPromotionModalDTO.actionButton.catalyst)
        listener?.onIndexSelected(magazineIndexDTO)
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state,
        // where dismiss would throw.
        dismissAllowingStateLoss()
    }

    /**
     * Records the cancel button's analytics entry and closes without notifying the listener.
     */
    override fun showPromotion() {
        Catalyst.trackAction(magazineIndexPromotionModalDTO.cancelButton.catalyst)
        dismissAllowingStateLoss()
    }

    // Android modules

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast yields null when there is no target or the target does not implement
        // Listener.
        listener = targetFragment as? Listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DataBindingUtil.inflate<AbstractPromotionModalBinding>(
            LayoutInflater.from(context),
            R.layout.magazine_index_promotion_modal_dialog, null, false
        )
        binding.promotionModal = this
        binding.image = magazineIndexPromotionModalDTO.image
        binding.titleText = magazineIndexPromotionModalDTO.actionButton.title
        // The title and body are filled from the action and cancel buttons' titles.
        binding.bodyText = magazineIndexPromotionModalDTO.cancelButton.title
        val dialog = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogThemeOverlay)
            .setView(binding.root)
            .create()
        // Outside taps do not close the dialog, so it ends through a button callback or the back
        // key, which this setting does not cover.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the state is tracked again each time the dialog returns to the
        // foreground; skipped when the DTO has no catalyst.
        magazineIndexPromotionModalDTO.catalyst?.let {
            Catalyst.trackState(it)
        }
    }
}
