/*
 * Shows a pop-up store promotion dialog and reports a store selection back to the caller through
 * the FragmentManager result API. newInstance registers a result listener under resultKey and
 * stores the DTO in the fragment arguments. The dialog reads that DTO back lazily, binds it to the
 * shared promotion layout and logs analytics. Only dismissPromotion posts a result, which the
 * listener turns into onStoreSelected; showPromotion closes the dialog without posting one.
 */
package jp.miratia.kinarinoapp.view.util.promotionmodal

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.databinding.PromotionModalBinding2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.miratia.dto.promotionmodal.PromotionModalDTO.Content.PopupStorePromotionModalDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import app.binding.visibility.getParentFragmentManagerOrNull

class PopupStorePromotionModalDialogFragment : PromotionModalDialogFragment(), PromotionModalView {

    companion object {
        private const val keyDTO = "keyDTO"

        private const val resultKey = "PopupStorePromotionModal"

        fun newInstance(
            fragmentManager: FragmentManager?,
            lifecycleOwner: LifecycleOwner,
            dto: PopupStorePromotionModalDTO,
            delegate: StoreSelectionListener
        ): PopupStorePromotionModalDialogFragment {
            // A later registration under the same key replaces this listener, and it is removed
            // once lifecycleOwner is destroyed. If fragmentManager is null, nothing listens and a
            // selection is lost. The lambda ignores the result bundle and passes the store
            // captured from this dto.
            fragmentManager?.setFragmentResultListener(
                resultKey, lifecycleOwner
            ) { _, _ -> delegate.onStoreSelected(dto.store) }
            return PopupStorePromotionModalDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(keyDTO, dto)
                }
            }
        }
    }

    interface StoreSelectionListener {
        fun onStoreSelected(store: MallStoreDTO)
    }

    /**
     * Read on first access. It throws if the fragment has no arguments or if the key holds no DTO,
     * so the fragment needs the arguments that newInstance sets.
     */
    private val dto by lazy {
        val bundle = requireArguments()
        // The typed getSerializable overload exists from API 33 on
        val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(keyDTO, PopupStorePromotionModalDTO::class.java)
        } else {
            bundle.getSerializable(keyDTO) as PopupStorePromotionModalDTO?
        }
        serializable!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DataBindingUtil.inflate<PromotionModalBinding2>(
            LayoutInflater.from(context), R.layout.promotion_modal_dialog, null, false
        )
        binding.presenter = this
        binding.image = dto.image
        binding.buttonLabel = dto.text
        // For a whitespace-only text, isNotBlank gives false, so visible is false. Store
        // promotions always set closable to false.
        binding.visible = dto.text.isNotBlank()
        binding.closable = false
        // The title shows the action button's label and the message shows the cancel button's
        // label, matching the catalyst that each handler below records.
        binding.title = dto.actionButton.title
        binding.message = dto.cancelButton.title
        return MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme_RoundedAlertDialog)
            .setView(binding.root).create().apply {
                // Outside taps do not close the dialog, so closing goes through the handlers below
                // or other dismissal paths.
                setCanceledOnTouchOutside(false)
            }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the dialog logs the state again.
        Catalyst.trackState(dto.catalyst)
    }

    override fun showPromotion() {
        Catalyst.trackAction(dto.cancelButton.catalyst)
        dismiss()
    }

    override fun dismissPromotion() {
        Catalyst.trackAction(dto.actionButton.catalyst)
        // The result goes to the parent manager, so the listener fires only if that is the manager
        // passed to newInstance. The bundle is empty because the listener already holds the store.
        getParentFragmentManagerOrNull()?.setFragmentResult(resultKey, Bundle())
        dismissAllowingStateLoss()
    }
}
